/*
 * Wraps ARouter navigation for a path that is either an in-app route or an app-link URL carrying
 * its real target after uri=. The start, offAll and startForResult methods share the same steps:
 * parse the path, build a Postcard from the URI path, copy each query parameter in as a string
 * extra, then apply the caller's initParams lambda. The get method skips URI parsing and builds
 * straight from the raw path.
 */
package com.wc.mobile.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.showToast
import kotlin.text.contains
import kotlin.text.startsWith
import kotlin.text.substringAfter

/**
 * 用途：跳转，兼容外部指定跳转协议和内部页面路径
 */
data class XRouter constructor(
    val path: String = "",
    val initParams: Postcard.() -> Unit = {}
) {

    private fun parseUri(url: String): Uri? {
        val result = if (url.startsWith("https://app-link.example") && url.contains("uri=")) {
            Uri.parse(url.substringAfter("uri="))
        } else {
            Uri.parse(url)
        }
        return result
    }

    // 支持外部配置的跳转协议，解析后再跳转
    fun start() {
        val uri = parseUri(path)
        if (uri == null) {
            showToast("未知路由")
            return
        }
        val postCard = ARouter.getInstance().build(uri.path).apply {
            uri.queryParameterNames?.let {
                it.forEach { key ->
                    withString(key, uri.getQueryParameter(key))
                }
            }
        }
        // initParams runs after the query extras, so a key it sets replaces the same key taken
        // from the URI.
        postCard.apply(initParams).navigation()
    }

    // 支持外部配置的跳转协议，解析后再跳转
    fun offAll() {
        val uri = parseUri(path)
        if (uri == null) {
            showToast("未知路由")
            return
        }
        val postCard = ARouter.getInstance().build(uri.path).apply {
            uri.queryParameterNames?.let {
                it.forEach { key ->
                    withString(key, uri.getQueryParameter(key))
                }
            }
        }
        postCard.apply(initParams).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
    }

    // 按原始路径获取路由目标对象，不解析外部协议
    fun get(): Any {
        return ARouter.getInstance().build(path).apply(initParams).navigation()
    }

    // 支持外部配置的跳转协议，解析后再跳转
    fun startForResult(context: Activity, requestCode: Int) {
        val uri = parseUri(path)
        if (uri == null) {
            showToast("未知路由")
            return
        }
        val postCard = ARouter.getInstance().build(uri.path).apply {
            uri.queryParameterNames?.let {
                it.forEach { key ->
                    withString(key, uri.getQueryParameter(key))
                }
            }
        }
        postCard.apply(initParams).navigation(context, requestCode)
    }
}
