/*
 * Push message type codes written in hex, with their decimal values in the trailing comments; the
 * interaction codes run from 0x11001 to 0x11007, and the review result sits apart at 0x15001.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 消息推送类型 */
@Retention(AnnotationRetention.SOURCE)
annotation class PushCode {
    companion object {
        const val Comment = 0x11001 // 69633 评论
        const val ReplyToComment = 0x11002 // 69634 对评论的回复
        const val ReplyToReply = 0x11003 // 69635 对回复的回复
        const val Like = 0x11004 // 69636 点赞
        const val LikeComment = 0x11005 // 69637 对评论点赞
        const val LikeReply = 0x11006 // 69638 对回复点赞
        const val Collect = 0x11007 // 69639 收藏文章
        const val Review = 0x15001 // 86017 文章审核结果
    }
}
