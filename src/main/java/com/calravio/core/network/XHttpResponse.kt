/*
 * Common shape of an HTTP response: a code, a message, a typed payload and a success flag.
 */
package com.calravio.core.network

interface XHttpResponse<T> {
    fun code(): String
    fun msg(): String
    fun data(): T
    fun success(): Boolean
}
