/*
 * Wraps the server reply for event reporting; success needs both code "200" and message "success",
 * so any other message counts as failure.
 */
package com.calravio.xasms

import com.calravio.core.network.XHttpResponse

class ApiResponse<T>(
    val code: String = "",
    val message: String = "",
    val content: T?
) : XHttpResponse<T?> {

    override fun code(): String {
        return code
    }

    override fun msg(): String {
        return message ?: ""
    }

    override fun data(): T? {
        return content
    }

    override fun success(): Boolean {
        return (code == "200") && (message == "success")
    }
}
