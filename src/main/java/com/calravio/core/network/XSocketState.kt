/*
 * Connection states as singleton objects, each with a numeric code and a user-facing message; the
 * is* checks compare against these singletons by identity.
 */
package com.calravio.core.network

sealed class XSocketState(val code: Short = 0, val message: String = "") {

    fun isConnectOk(): Boolean {
        return this == CONNECT_OK
    }
    fun isConnectError(): Boolean {
        return this == CONNECT_ERROR
    }
    fun isConnecting(): Boolean {
        return this == CONNECT_ING
    }

    object CONNECT_ING : XSocketState(4003, "与服务器正在连接中...")
    object CONNECT_OK : XSocketState(4004, "与服务器连接成功")

    object CONNECT_ERROR : XSocketState(4001, "网络连接异常，请检查网络设置")
    object INVALID : XSocketState(4000, "与服务器正在连接中...")
}
