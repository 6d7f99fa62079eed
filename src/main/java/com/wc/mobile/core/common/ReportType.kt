/*
 * Report target codes in hex: content and comment fall in the 0x200 range, and private messages
 * fall in the 0x100 range.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 举报类型 */
@Retention(AnnotationRetention.SOURCE)
annotation class ReportType {
    companion object {
        const val Content = 0x201 // 513==文章
        const val Comment = 0x202 // 514==评论
        const val IMMessage = 0x101 // 257==私聊消息
    }
}
