/*
 * A mutable comment model. The toCommentBody extensions parse raw JSON body strings into
 * DataCommentBody objects, falling back to the plain text when parsing fails.
 * commentMediaFormatMetadata applies that parsing and media formatting to every comment in a
 * response. Like and reply counters never drop below zero. Equality and hashing go by id alone.
 */
package com.wc.mobile.core.data

import com.google.gson.Gson
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.common.toPublishTime
import com.wc.mobile.resource.R
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.StringUtils

class DataComment {
    var id: Int = 0
    var content_id: Int = 0
    var body: String = ""
    var bodyObj: DataCommentBody = DataCommentBody()
    var like_total: Int = 0
    var reply_total: Int = 0
    var is_like: Boolean = false
    var created_at: DataTime? = null
    var updated_at: DataTime? = null
    var user_id: Int = 0
    var username: String = ""
    var nickname: String = ""
    var user_portrait: String = ""
    var reply_to_user_id: Int = 0
    var reply_to_username: String = ""
    var reply_to_portrait: String = ""
    var dislike_total: Int = 0
    var ip_address: String = ""
    var address: String = ""
    /**
     * Only status 5 makes timeIP show the publish time and IP; any other value shows the review
     * string.
     */
    var status: Int = 5
    var space_id: String? = null
    var media_file: DataFile? = null

    /**
     * 记录评论的回复数
     */
    fun setReplyNum(num: Int) {
        // num may be negative to record removals; for example, 2 plus -5 is clamped to 0.
        reply_total = (reply_total + num).coerceAtLeast(0)
    }

    /**
     * 更新点赞状态和点赞量
     */
    fun updateLike(isLike: Boolean) {
        // Repeating the current state is a no-op, so double taps cannot shift the count twice.
        if (isLike == is_like) return

        is_like = isLike
        like_total += if (isLike) 1 else -1
        like_total = like_total.coerceAtLeast(0)
    }

    val timeIP: String get() {
        return if (status == 5) {
            StringUtils.getString(
                R.string.tip_comment_pub_time_ip,
                if (updated_at == null) (created_at?.seconds).toPublishTime() else (updated_at?.seconds).toPublishTime(),
                ip_address
            )
        } else {
            StringUtils.getString(R.string.tip_review_ing_show_me)
        }
    }

    override fun hashCode(): Int {
        // Depends only on id to stay consistent with equals; for example, id 4 hashes to 531.
        return 17 * 31 + id
    }

    override fun equals(other: Any?): Boolean {
        if(other is DataComment){
            if(other.id == id) {
                return true
            }
        }
        // Reached for another type or a different id, and falls back to identity comparison.
        return super.equals(other)
    }

    override fun toString(): String {
        return "DataComment(id=$id, content_id=$content_id, body='$body', like_total=$like_total, reply_total=$reply_total, is_like=$is_like, user_id=$user_id, reply_to_user_id=$reply_to_user_id, status=$status, space_id=$space_id, media_file=$media_file)"
    }

}

fun DataComment.toCommentBody() {
    try {
        bodyObj = Gson().fromJson(body, DataCommentBody::class.java)
    } catch (e: Exception) {
        // On failure, bodyObj keeps its previous object and only its text is replaced with the raw
        // body.
        LogUtils.w("DataComment", "toCommentBody fail: $bodyObj")
        bodyObj.text = body
    }
}

fun DataCommentNotice.toCommentBody() {
    // Empty source strings are skipped, so the existing body objects stay as they were.
    if (comment_body.isNotEmpty()) {
        try {
            commentBody = Gson().fromJson(comment_body, DataCommentBody::class.java)
        } catch (e: Exception) {
            LogUtils.w("DataCommentNotice", "toCommentBody fail")
            commentBody.text = comment_body
        }
    }

    if (reply_body.isNotEmpty()) {
        try {
            replyBody = Gson().fromJson(reply_body, DataCommentBody::class.java)
        } catch (e: Exception) {
            LogUtils.w("DataCommentNotice", "toReplyBody fail")
            replyBody.text = reply_body
        }
    }

    if (reply_to_body.isNotEmpty()) {
        try {
            replyToBody = Gson().fromJson(reply_to_body, DataCommentBody::class.java)
        } catch (e: Exception) {
            LogUtils.w("DataCommentNotice", "toReplyToBody fail")
            replyToBody.text = reply_to_body
        }
    }
}

fun ApiResponse<DataCommentAll>.commentMediaFormatMetadata(
    isInfoShow: Boolean = false
): ApiResponse<DataCommentAll> {
    // Handles the single comment, then the comments list, then the replies. Any null part is
    // skipped, and the same response is returned for chaining.
    this.content?.comment?.run {
        this.toCommentBody()
        this.media_file?.formatMetadata(isInfoShow)
    }
    this.content?.comments?.forEach { it ->
        it.toCommentBody()
        it.media_file?.formatMetadata(isInfoShow)
    }
    this.content?.replies?.forEach { it ->
        it.toCommentBody()
        it.media_file?.formatMetadata(isInfoShow)
    }
    return this
}
