/*
 * Sends an XASMS event with user and site ids added to the extras; the lambda overload builds the
 * map first.
 */
@file:JvmName("XASMSFetchKt")

package com.wc.mobile.core.common

import com.calravio.xasms.XASMS

fun XASMSFetch.onXasmsEvent(
    value: String? = null,
    extras: MutableMap<String, String>? = null,
) {
    // A caller's extras map is modified in place, gaining these keys.
    val map = extras ?: mutableMapOf<String, String>()
    map.put("user_id", if (AppData.userId > 0) AppData.userId.toString() else "")
    AppData.site?.let {
        map.put("site_id", it.id.toString())
    }
    XASMS.onEvent(this.key, this.name, value, map)
}

fun onXasmsEvent(fetch: XASMSFetch, extras: (MutableMap<String, String>) -> Unit) {
    val map = mutableMapOf<String, String>()
    extras(map)
    fetch.onXasmsEvent(null, map)
}
