/*
 * Models a server reply for XHttpResponse; success depends only on result being "success", never
 * on return_code.
 */
package com.wc.mobile.core

import com.calravio.core.network.XHttpResponse

class ApiResponse<T>(
    val result: String = "",
    val return_code: String = "",
    val return_msg: String = "",
    val content: T,
    val reason: String = "",
) : XHttpResponse<T> {


    override fun code(): String {
        return return_code
    }

    override fun msg(): String {
        return return_msg ?: ""
    }

    override fun data(): T {
        return content
    }

    fun reason(): String {
        return reason ?: ""
    }

    override fun success(): Boolean {
        return result == "success"
    }

    /**
     * Falls back to reason when return_msg is empty, so a reply carrying only reason still yields
     * text.
     */
    fun getMessage(): String {
        return this.msg().ifEmpty { this.reason() }
    }
}
