/*
 * Converts failed replies and thrown errors into ApiException. catchData throws when the reply is
 * not a success and otherwise returns its content. toApiException maps each kind of throwable to a
 * fixed code and message.
 */
@file:JvmName("ApiResponseKt")

package com.wc.mobile.core

fun <T> ApiResponse<T>.catchData(): T? {
    if (!success()) {
        throw ApiException(code(), getMessage())
    } else {
        return if (data() == null) null else data()
    }
}
fun Throwable.toApiException(): ApiException {
    //进行错误的区分
    return if (this is ApiException) {
        this
    }
    //网络异常
    else if (this is java.net.SocketTimeoutException) {
        ApiException("-2", "网络异常")
    } else if (this is java.net.SocketException
        || this is java.net.UnknownHostException
        || this is java.net.ConnectException
        || this is java.io.IOException
    ) {
        ApiException("-3", "网络异常")
    }
    //数据解析异常
    else if (
        this is com.google.gson.JsonParseException
        || this is com.google.gson.JsonIOException
        || this is org.json.JSONException
    ) {
        ApiException("-4", "数据解析失败")
    }
    //其他
    else if (this is java.util.concurrent.CancellationException) {
        ApiException("-5", "job cancellationException")
    } else {
        ApiException("-1", "哎呀，出错啦~")
    }
}
