/*
 * Unwraps an ApiResponse's data, throwing ApiException with the response code and message whenever
 * success() is false.
 */
@file:JvmName("ApiKt")

package com.calravio.xasms

@Throws(ApiException::class)
fun <T> ApiResponse<T>.catchData() : T? {
    if (!this.success()) {
        throw ApiException(this.code(),this.msg())
    }
    return if (this.data() == null) null else this.data()
}
