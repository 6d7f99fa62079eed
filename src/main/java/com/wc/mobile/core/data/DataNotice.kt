/*
 * Turns server notifications into display text. Each DataNotice carries its payload as a JSON
 * string in content, and formatContent parses it into shower, universal_content, space and
 * comment_or_reply according to msg_type. The ApiResponse extension runs that parse over every
 * message in a response. The computed getters then read those parsed fields and pick a localized
 * string from msg_type, and from whether the content or space is a space owned by shower or by the
 * current user. formatContent therefore has to run before any getter that dereferences
 * universal_content or shower.
 */
package com.wc.mobile.core.data

import com.google.gson.Gson
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.resource.R
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.StringUtils
import org.json.JSONObject

/**
 * Formats each message in place and returns the same response so it can be chained; a null content
 * or message list leaves it untouched.
 */
fun ApiResponse<DataNoticeAll>.formatContent(): ApiResponse<DataNoticeAll> {
    content?.messages?.forEach { notice ->
        notice.formatContent()
    }
    return this
}

/**
 * The var fields start null and are filled in by formatContent. As constructor properties they
 * take part in the generated equals and hashCode, so formatting a notice changes its equality.
 */
data class DataNotice(
    val id: Int = 0,
    val application_code: String = "",
    val push_time: DataTime = DataTime(),
    val content: String = "",
    var shower: DataUser? = null,
    var universal_content: DataInfo? = null,
    var comment_or_reply: DataCommentNotice? = null,
    var reply_body: DataCommentNotice? = null,
    var space: DataInfo? = null,
    val msg_type: Int = 0,
) {
    ///通知的分类预览文字
    val classPreviewText: String? get() = when (msg_type) {
        ///未审核的空间
        86017 -> {
            // when (true) takes the first branch whose condition holds, so a universal_content
            // that is a space wins over a non-null space; with neither, the text is "--".
            when (true) {
                universal_content!!.isSpace() -> StringUtils.getString(R.string.notice_class_review_error_space)
                (space != null) -> StringUtils.getString(
                    R.string.notice_class_review_error, space?.title
                )

                else -> "--"
            }
        }

        ///空间的评论
        69633 -> when (true) {
            // This branch takes the title from universal_content; the next one takes it from
            // space, with getShowerUserName as the actor in both.
            universal_content!!.isSpace() -> StringUtils.getString(
                R.string.notice_class_preview_comment_space,
                getShowerUserName(),
                universal_content!!.title
            )

            (space != null) -> StringUtils.getString(
                R.string.notice_class_preview_comment, getShowerUserName(), space!!.title
            )

            else -> "--"
        }

        ///评论的回复
        69634 -> StringUtils.getString(
            R.string.notice_class_preview_comment_reply,
            getShowerUserName(),
            getMineUserName()
        )

        ///回复的回复
        69635 -> StringUtils.getString(
            R.string.notice_class_preview_reply_reply,
            getShowerUserName(),
            getMineUserName()
        )

        ///点赞
        69636 -> when (true) {
            // Unlike the comment and collect cases, the space branch below fills in
            // getMineUserName instead of space's title.
            universal_content!!.isSpace() -> StringUtils.getString(
                R.string.notice_class_preview_like_space,
                getShowerUserName(),
                universal_content!!.title
            )

            (space != null) -> StringUtils.getString(
                R.string.notice_class_preview_like, getShowerUserName(), getMineUserName()
            )

            else -> "--"
        }

        ///点赞评论
        69637 -> StringUtils.getString(
            R.string.notice_class_preview_like_comment,
            getShowerUserName(),
            getMineUserName()
        )

        ///点赞回复
        69638 -> StringUtils.getString(
            R.string.notice_class_preview_like_reply, getShowerUserName(), getMineUserName()
        )

        ///收藏
        69639 -> when (true) {
            universal_content!!.isSpace() -> StringUtils.getString(
                R.string.notice_class_preview_collect_space,
                getShowerUserName(),
                universal_content!!.title
            )

            (space != null) -> StringUtils.getString(
                R.string.notice_class_preview_collect, getShowerUserName(), space!!.title
            )

            else -> "--"
        }

        else -> null
    }

    /**
     * 通知头像
     * 如果主动者为空间，则显示空间封面图，没有时显示内容封面
     * */
    val showerPortrait: String get() = when (true) {
        ///主动者为空间
        showerIsSpace() -> (space?.cover_page_media).toMediaUrl().isEmpty().let {
            // If the space has no usable cover, the URL built from it is empty and the notice
            // falls back to cover, the universal content's image.
            if (it) {
                cover
            } else {
                (space?.cover_page_media).toMediaUrl()
            }

        }

        else -> (shower?.portrait).toMediaUrl()
    }

    /**
     * 通知主体是否为空间
     * 评论自己空间，评论自己的空间评论，给自己的评论点赞，给自己的评论回复点赞，
     */
    fun showerIsSpace(): Boolean = when (true) {
        //评论自己的空间
        (universal_content!!.user_id == shower!!.user_id && universal_content!!.isSpace()) ->
            true

        //评论自己的空间评论/回复 点赞自己的空间评论/回复
        space?.let {
            // This is true only when space exists and shower owns it; a null space yields null
            // from let, and the elvis turns that into false.
            shower!!.user_id == it.user_id
        }
            ?: false ->
            true

        else -> false
    }

    /**结果页通知内容S为主动者填充内容姓名(处理我)*/
    fun getShowerUserName(): String? = when (true) {
        ///未审核的空间
        (msg_type == 86017) -> StringUtils.getString(R.string.notice_review_shower_user_content)
        ///评论/回复评论 点赞自己
        (shower!!.user_id == universal_content!!.user_id && universal_content!!.isSpace()) -> universal_content!!.title
        ///点赞自己的空间评论
        space?.let {
            // For example, when shower's user_id equals space.user_id, the space title is shown in
            // place of shower.username.
            shower!!.user_id == it.user_id
        }
            ?: false -> space!!.title

        else -> shower!!.username
    }

    /**结果页通知内容为用户填充内容姓名(处理我)*/
    fun getMineUserName(): String? = when (true) {
        ///接受空间评论/空间评论的回复
        (space != null && space.isMine()) -> space!!.title
        ///收到点赞/收藏
        (universal_content!!.isSpace() && universal_content.isMine()) -> universal_content!!.title
        else -> "你"
    }

    /**通知预览文字*/
    val previewText: String get() = when (msg_type) {
        ///未审核的空间
        86017 -> when (true) {
            // Only the non-space case names an owner, through getMineUserName, which gives a space
            // title or "你".
            universal_content!!.isSpace() -> StringUtils.getString(R.string.notice_preview_review_error_space)
            else -> StringUtils.getString(
                R.string.notice_preview_review_error, getMineUserName()
            )
        }

        ///评论
        69633 -> when (true) {
            ///接受空间评论
            (space != null) -> StringUtils.getString(R.string.notice_preview_comment, space!!.title)
            ///接受自己空间评论
            universal_content!!.isSpace() -> StringUtils.getString(
                R.string.notice_preview_comment_space, universal_content!!.title
            )

            else -> "--"
        }

        ///回复评论
        69634 -> StringUtils.getString(
            R.string.notice_preview_comment_reply, getMineUserName()
        )

        ///回复回复
        69635 -> StringUtils.getString(
            R.string.notice_preview_reply_reply, getMineUserName()
        )

        ///点赞
        69636 -> when (true) {
            ///点赞空间
            !universal_content!!.isSpace() -> StringUtils.getString(
                R.string.notice_preview_like, getMineUserName()
            )

            else -> StringUtils.getString(
                R.string.notice_preview_like_space, universal_content!!.title
            )
        }

        ///点赞评论
        69637 -> StringUtils.getString(
            R.string.notice_preview_like_comment, getMineUserName()
        )

        ///点赞回复
        69638 -> StringUtils.getString(
            R.string.notice_preview_like_reply, getMineUserName()
        )

        ///收藏
        69639 -> when (true) {
            ///收藏空间
            !universal_content!!.isSpace() -> StringUtils.getString(
                R.string.notice_preview_collect, getMineUserName()
            )

            else -> StringUtils.getString(
                R.string.notice_preview_collect_space, universal_content!!.title
            )
        }

        else -> ""
    }

    /**通知主体标题*/
    val actinText: String get() = when (msg_type) {
        ///评论空间/回复评论/回复回复
        69633, 69634, 69635 -> when (true) {
            ///接受空间评论
            (space != null && space.isMine()) -> space!!.title
            ///评论空间
            (universal_content!!.isSpace() && universal_content.isMine()) -> universal_content!!.title
            else -> ""
        }

        else -> "--"
    }

    /**
     * When text exists it is followed by mediaText. 69633 reads the comment body and 69634/69635
     * read the reply body; with empty text only mediaText is used, or "" when comment_or_reply is
     * null.
     */
    val noticeContent: String get() = when (msg_type) {
        ///评论空间/通知
        69633 -> when (true) {
            ///文字
            !comment_or_reply?.commentBody?.text.isNullOrEmpty() -> (comment_or_reply?.commentBody?.text
                ?: "") + comment_or_reply?.mediaText

            else -> comment_or_reply?.mediaText ?: ""
        }

        ///回复评论/通知 回复回复/通知
        69634, 69635 -> when (true) {
            ///文字
            !comment_or_reply?.replyBody?.text.isNullOrEmpty() -> (comment_or_reply?.replyBody?.text
                ?: "") + comment_or_reply?.mediaText

            else -> comment_or_reply?.mediaText ?: ""
        }

        else -> ""
    }

    /**
     * Quoted source text: 69634 and 69637 show the comment body, 69638 the reply body, and 69635
     * the body being replied to; unlisted types give "--".
     */
    val subContent: String get() = when (msg_type) {
        ///未审核的空间
        86017 -> universal_content?.title ?: ""
        ///点赞评论/回复评论
        69637,
        69634 -> comment_or_reply?.commentBody?.text ?: ""

        ///点赞回复
        69638 -> comment_or_reply?.replyBody?.text ?: ""
        ///回复回复
        69635 -> comment_or_reply?.replyToBody?.text ?: ""

        else -> "--"
    }

    /**
     * toMediaUrl is called even when universal_content is null; showerPortrait also uses this
     * value as its fallback.
     */
    val cover: String get() {
        return (universal_content?.cover_page_media).toMediaUrl()
    }

    val coverTitle: String get() {
        return universal_content?.title ?: ""
    }

    /**
     * Empty when universal_content is unset or has no message.
     */
    val reviewErrorContent: String get() {
        return universal_content?.message ?: ""
    }

    /**
     * getJSONObject throws when the key is missing or not an object. formatContent's catch then
     * skips the later space and comment parsing.
     */
    private fun formatUniversalContent(obj: JSONObject) {
        universal_content = Gson().fromJson(
            obj.getJSONObject("universal_content").toString(), DataInfo::class.java
        )
    }

    private fun formatSpace(obj: JSONObject) {
        // isNull is true for both a missing key and JSON null, so an absent space leaves the field
        // null without throwing.
        if (!obj.isNull("space")) {
            space = Gson().fromJson(obj.getJSONObject("space").toString(), DataInfo::class.java)
        }
    }

    /**
     * toCommentBody runs on the parsed object before it is stored, so noticeContent and
     * subContent read the processed result.
     */
    private fun formatCommentOrReply(obj: JSONObject) {
        // Unlike space, a missing comment_or_reply throws here. universal_content and space stay
        // set because they were parsed first.
        comment_or_reply = Gson().fromJson(
            obj.getJSONObject("comment_or_reply").toString(), DataCommentNotice::class.java
        )?.apply {
            toCommentBody()
        }
    }

    /**
     * Parses content once after deserialization. Fields assigned before a failure keep their
     * values; later ones stay null.
     */
    fun formatContent() {
        try {
            val obj = JSONObject(content)

            // Parsed for every msg_type. If shower is absent, the exception stops the parse before
            // universal_content is set.
            shower = Gson().fromJson(obj.getJSONObject("shower").toString(), DataUser::class.java)
            // Types not listed leave universal_content null. classPreviewText still returns
            // null for them, but showerIsSpace and getMineUserName would throw.
            when (msg_type) {
                ///点赞/通知 收藏/通知 审核不通过--格式一致
                69636, 69639,
                86017 -> {
                    formatUniversalContent(obj)
                    formatSpace(obj)
                }

                ///评论/通知 回复评论/通知 回复回复/通知 点赞评论/通知 点赞回复/通知--格式一致
                69633, 69634,
                69635, 69637,
                69638 -> {
                    formatUniversalContent(obj)
                    formatSpace(obj)
                    formatCommentOrReply(obj)
                }

                ///其他
                else -> {}
            }

        } catch (e: Exception) {
            // The error is logged, not rethrown, so one bad notice doesn't abort formatting of the
            // rest of the list.
            LogUtils.w("DataNotice", "formatContent", e)
        }
    }
}
