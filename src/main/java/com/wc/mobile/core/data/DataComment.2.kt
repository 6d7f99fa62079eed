package com.wc.mobile.core.data

import com.google.gson.Gson
import com.wc.mobile.core.ApiResponse
import com.calravio.core.utils.LogUtils

/**
 * If body is not valid JSON, the raw string is kept as the text of the existing bodyObj, so a
 * plain-text comment still shows.
 */
fun DataComment.toCommentBody() {
    try {
        bodyObj = Gson().fromJson(body, DataCommentBody::class.java)
    } catch (e: Exception) {
        LogUtils.w("DataComment", "toCommentBody fail: $bodyObj")
        bodyObj.text = body
    }
}

fun DataCommentNotice.toCommentBody() {
    // Empty strings are skipped, so that body keeps its default empty DataCommentBody.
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

/**
 * Parses bodies and media metadata in place for the single comment, the comments list and the
 * replies, then returns the same response. A null content or list is skipped.
 */
fun ApiResponse<DataCommentAll>.commentMediaFormatMetadata(
    isInfoShow: Boolean = false
): ApiResponse<DataCommentAll> {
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
