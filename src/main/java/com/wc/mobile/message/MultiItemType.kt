/*
 * Renders the notice-center rows: MultiItemType maps each row kind to a layout, renderNoticeClass
 * fills a category row, and renderNoticeItem fills a notice row. renderNoticeItem builds three
 * click handlers (shower, cover, item). These route through the ServiceInfo or ServiceUser that
 * ARouter provides. It then picks one private renderer by msg_type and passes it only the handlers
 * that renderer binds. Every renderer writes the same ItemNoticeBinding, so each one sets the
 * visibility of the views it does not use and rebinds its listeners. This keeps a reused binding
 * from showing an earlier type's content.
 */
@file:JvmName("MultiItemType_Kt")

package com.wc.mobile.message

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.isNotEmpty
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.common.toPublishTime
import com.wc.mobile.core.data.DataNotice
import com.wc.mobile.core.data.DataNoticeClass
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.message.databinding.ItemNoticeBinding
import com.wc.mobile.message.databinding.ItemNoticeClassBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogTip
import com.calravio.core.utils.ActivityUtils
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.StringUtils

/**
 * id holds the layout resource of the row kind, so one value names both the kind and the layout it
 * uses.
 */
sealed class MultiItemType(val id:Int) {

    data object ItemNoticeClass: MultiItemType(id = com.wc.mobile.message.R.layout.item_notice_class)

    data object ItemNotice: MultiItemType(id = com.wc.mobile.message.R.layout.item_notice)
}

/**
 * Renders msg_type 86017. The row, cover and cover title all call onClickCover. Portrait and title
 * listeners are set to null so handlers from an earlier bind no longer fire. The action button
 * opens a dialog showing reviewErrorContent, and its callback opens the space editor or the info
 * editor for the linked content, depending on isSpace().
 */
private fun ItemNoticeBinding.renderNoticeReview(
    item: DataNotice,
    onClickCover: (View) -> Unit = {}
) {
    apply {
        content.visibility = View.GONE
        portrait.loadImage("")
        // Shows the cover image when a cover exists, otherwise the cover title text, so exactly
        // one of the two is visible. Every renderer repeats this rule.
        if (item.cover.isEmpty()) {
            coverTitle.text = item.coverTitle
            coverTitle.isVisible = true
            cover.isVisible = false
        } else {
            cover.loadImage(item.cover)
            cover.isVisible = true
            coverTitle.isVisible = false
        }
        title.text = item.getShowerUserName()
        // INVISIBLE rather than GONE keeps the tag's layout space, so the title does not shift
        // between space and non-space showers.
        spaceTag.visibility = if(item.showerIsSpace())View.VISIBLE else View.INVISIBLE
        subTitle.text = item.previewText
        subContent.text = item.subContent
        // subContent is hidden when empty, so no blank line is left in the row.
        subContent.isVisible = subContent.text.isNotEmpty()
        time.text = item.push_time.seconds.toPublishTime()
        action.text = ContextCompat.getString(root.context, R.string.btn_show_reason)
        action.isVisible = true
        portrait.setOnClickListener(null)
        title.setOnClickListener(null)
        root.setOnDebouncedClickListener { onClickCover.invoke(it) }
        cover.setOnDebouncedClickListener { onClickCover.invoke(it) }
        coverTitle.setOnDebouncedClickListener { onClickCover.invoke(it) }
        action.setOnDebouncedClickListener {
            XDialogTip().init(
                ContextCompat.getString(root.context, R.string.title_dialog_review_fail),
                item.reviewErrorContent,
                ContextCompat.getString(root.context, R.string.btn_edit_modify),
                ContextCompat.getString(root.context, R.string.btn_i_know),
                {
                    // Nothing happens when the notice has no universal_content. If the route call
                    // returns null, start is skipped.
                    item.universal_content?.let {
                        val service = ARouter.getInstance().navigation(ServiceInfo::class.java)
                        if (it.isSpace()) {
                            service.routeSpaceEdit(it.id)?.start()
                        } else {
                            service.routeInfoEdit(it.id)?.start()
                        }
                    }
                }
            ).show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

}

/**
 * Used for msg_type 69636 and 69639. content, subContent and action are hidden. The row and cover
 * open the cover target, while portrait and title open the shower.
 */
private fun ItemNoticeBinding.renderNoticeLike(
    item: DataNotice,
    onClickShower: (View) -> Unit = {},
    onClickCover: (View) -> Unit = {}
) {
    apply {
        content.visibility = View.GONE
        subContent.visibility = View.GONE
        action.visibility = View.GONE
        portrait.loadImage(item.showerPortrait)
        if (item.cover.isEmpty()) {
            coverTitle.text = item.coverTitle
            coverTitle.isVisible = true
            cover.isVisible = false
        } else {
            cover.loadImage(item.cover)
            cover.isVisible = true
            coverTitle.isVisible = false
        }
        title.text = item.getShowerUserName()
        subTitle.text = item.previewText
        spaceTag.visibility = if(item.showerIsSpace())View.VISIBLE else View.INVISIBLE
        time.text = item.push_time.seconds.toPublishTime()
        root.setOnDebouncedClickListener { onClickCover.invoke(it) }
        cover.setOnDebouncedClickListener { onClickCover.invoke(it) }
        coverTitle.setOnDebouncedClickListener { onClickCover.invoke(it) }
        portrait.setOnDebouncedClickListener { onClickShower.invoke(it) }
        title.setOnDebouncedClickListener { onClickShower.invoke(it) }
    }
}

/**
 * Used for msg_type 69633. It shows noticeContent, hides subContent and shows a reply action. The
 * row click goes to onClickItem, which for this code opens the comment by comment_id.
 */
private fun ItemNoticeBinding.renderNoticeComment(
    item: DataNotice,
    onClickItem: (View) -> Unit = {},
    onClickShower: (View) -> Unit = {},
    onClickCover: (View) -> Unit = {},
    showInput: (Int, DataNotice, String) -> Unit = { type: Int, notice: DataNotice, hint: String ->

    }
) {
    apply {
        subContent.visibility = View.GONE

        portrait.loadImage(item.showerPortrait)
        if (item.cover.isEmpty()) {
            coverTitle.text = item.coverTitle
            coverTitle.isVisible = true
            cover.isVisible = false
        } else {
            cover.loadImage(item.cover)
            cover.isVisible = true
            coverTitle.isVisible = false
        }
        title.text = item.getShowerUserName()
        subTitle.text = item.previewText
        spaceTag.visibility = if(item.showerIsSpace())View.VISIBLE else View.INVISIBLE

        content.text = item.noticeContent
        // Visibility follows the text, so an empty noticeContent leaves no empty block.
        content.isVisible = content.text.isNotEmpty()
        time.text = item.push_time.seconds.toPublishTime()
        // actinText gets a trailing space only when it is non-empty: "ab" becomes "ab " and ""
        // stays "". The result is formatted into text_reply_html and parsed as legacy HTML, so
        // markup in the string resource is styled.
        action.text = HtmlCompat.fromHtml(
            StringUtils.getString(
                R.string.text_reply_html, item.actinText.let { if (it.isEmpty()) "" else "$it " }
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        action.isVisible = true
        root.setOnDebouncedClickListener { onClickItem.invoke(it) }
        cover.setOnDebouncedClickListener { onClickCover.invoke(it) }
        coverTitle.setOnDebouncedClickListener { onClickCover.invoke(it) }
        portrait.setOnDebouncedClickListener { onClickShower.invoke(it) }
        title.setOnDebouncedClickListener { onClickShower.invoke(it) }

        action.setOnDebouncedClickListener {
            // Type 0 marks a reply to a comment notice; renderNoticeReply passes 1, so the caller
            // can tell the two apart.
            showInput.invoke(
                0,
                item,
                StringUtils.getString(R.string.tip_comment_hint_reply, item.getShowerUserName())
            )
        }
    }
}

/**
 * Used for msg_type 69637 and 69638. Like the comment row but with no action button, and it shows
 * subContent instead of content.
 */
private fun ItemNoticeBinding.renderNoticeLikeComment(
    item: DataNotice,
    onClickItem: (View) -> Unit = {},
    onClickShower: (View) -> Unit = {},
    onClickCover: (View) -> Unit = {}
) {
    apply {
        content.visibility = View.GONE
        action.visibility = View.GONE
        portrait.loadImage(item.showerPortrait)
        if (item.cover.isEmpty()) {
            coverTitle.text = item.coverTitle
            coverTitle.isVisible = true
            cover.isVisible = false
        } else {
            cover.loadImage(item.cover)
            cover.isVisible = true
            coverTitle.isVisible = false
        }
        title.text = item.getShowerUserName()
        subTitle.text = item.previewText
        spaceTag.visibility = if(item.showerIsSpace())View.VISIBLE else View.INVISIBLE

        subContent.text = item.subContent
        subContent.isVisible = subContent.text.isNotEmpty()
        time.text = item.push_time.seconds.toPublishTime()
        root.setOnDebouncedClickListener { onClickItem.invoke(it) }
        cover.setOnDebouncedClickListener { onClickCover.invoke(it) }
        coverTitle.setOnDebouncedClickListener { onClickCover.invoke(it) }
        portrait.setOnDebouncedClickListener { onClickShower.invoke(it) }
        title.setOnDebouncedClickListener { onClickShower.invoke(it) }
    }
}

/**
 * Used for msg_type 69634 and 69635. It is the only renderer that keeps both content and
 * subContent, each hidden only when empty. Its action sends type 1 to showInput with a hint naming
 * the shower.
 */
private fun ItemNoticeBinding.renderNoticeReply(
    item: DataNotice,
    onClickItem: (View) -> Unit = {},
    onClickShower: (View) -> Unit = {},
    onClickCover: (View) -> Unit = {},
    showInput: (Int, DataNotice, String) -> Unit = { _, _, _ -> }
) {
    apply {
        portrait.loadImage(item.showerPortrait)
        if (item.cover.isEmpty()) {
            coverTitle.text = item.coverTitle
            coverTitle.isVisible = true
            cover.isVisible = false
        } else {
            cover.loadImage(item.cover)
            cover.isVisible = true
            coverTitle.isVisible = false
        }
        title.text = item.getShowerUserName()
        subTitle.text = item.previewText
        spaceTag.visibility = if(item.showerIsSpace())View.VISIBLE else View.INVISIBLE

        content.text = item.noticeContent
        content.isVisible = content.text.isNotEmpty()

        subContent.text = item.subContent
        subContent.isVisible = subContent.text.isNotEmpty()

        time.text = item.push_time.seconds.toPublishTime()
        action.text = HtmlCompat.fromHtml(
            StringUtils.getString(
                R.string.text_reply_html,
                item.actinText.let { if (it.isEmpty()) "" else "$it " }
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        action.isVisible = true
        root.setOnDebouncedClickListener { onClickItem.invoke(it) }
        cover.setOnDebouncedClickListener { onClickCover.invoke(it) }
        coverTitle.setOnDebouncedClickListener { onClickCover.invoke(it) }
        portrait.setOnDebouncedClickListener { onClickShower.invoke(it) }
        title.setOnDebouncedClickListener { onClickShower.invoke(it) }

        action.setOnDebouncedClickListener {
            showInput.invoke(
                1,
                item,
                StringUtils.getString(R.string.tip_comment_hint_reply, item.getShowerUserName())
            )
        }
    }
}

/**
 * Fills a category row. The preview and time fall back to empty text when the class has no latest
 * notice. The unread badge shows only when unread_count is above 0: 3 shows "3", and 0 hides the
 * badge.
 */
fun ItemNoticeClassBinding.renderNoticeClass(item: DataNoticeClass) {
    apply {
        avatar.loadImage(item.avatar_url.toMediaUrl())
        title.text = item.name
        subTitle.text = item.notice?.classPreviewText ?: ""
        time.text = item.notice?.push_time?.toPublishTime() ?: ""
        num.text = item.unread_count.toString()
        num.isVisible = item.unread_count > 0
    }
}

/**
 * Entry point for a notice row. showInput defaults to a no-op, so without a caller's handler the
 * reply actions do nothing.
 */
fun ItemNoticeBinding.renderNoticeItem(
    item: DataNotice,
    showInput: (Int, DataNotice, String) -> Unit = { type: Int, notice: DataNotice, hint: String ->

    },
) {
    // A space shower opens a space home: the content's own id when the content is a space,
    // otherwise its space_id. A user shower opens that user's profile. Nothing opens when
    // universal_content or user_id is null.
    val clickShower: (View) -> Unit = {
        if (item.showerIsSpace()) {
            item.universal_content?.let { universal_content ->
                val service = ARouter.getInstance().navigation(ServiceInfo::class.java)
                if (universal_content.isSpace()) {
                    service.routeSpaceHome(universal_content.id)?.start()
                } else {
                    service.routeSpaceHome(universal_content.space_id)?.start()
                }
            }
        } else {
            item.shower?.user_id?.let { user_id ->
                ARouter.getInstance().navigation(ServiceUser::class.java).routeUserShow(user_id)
                    ?.start()
            }
        }
    }

    // nId carries comment_id only for msg_type 69633 and 69637; for every other code it is null.
    // When both the shower and the content are spaces, it opens the space home with item.space's
    // id, falling back to the content id. Every other case opens the info screen for the content
    // id with nId.
    val clickCover: (View) -> Unit = {
        item.universal_content?.let { universal_content ->
            val nId =
                if (item.msg_type == 69633 || item.msg_type == 69637) {
                    item.comment_or_reply?.comment_id
                } else {
                    null
                }
            val service = ARouter.getInstance().navigation(ServiceInfo::class.java)
            if (item.showerIsSpace()) {
                val sId = item.space?.id ?: universal_content.id
                if (universal_content.isSpace()) {
                    service.routeSpaceHome(sId)?.start()
                } else {
                    service.routeInfoShow(universal_content.id, nId)?.start()
                }
            } else {
                if (universal_content.isSpace()) {
                    service.routeInfoShow(universal_content.id, nId)?.start()
                } else {
                    service.routeInfoShow(universal_content.id, nId)?.start()
                }
            }
        }
    }

    // Does nothing without universal_content. 69633 and 69637 open the comment by comment_id,
    // 69634, 69635 and 69638 also pass reply_id, and any other code is only logged. Only the
    // comment, reply and like-comment renderers receive this handler.
    val clickItem: (View) -> Unit = {
        if (item.universal_content != null) {
            when (item.msg_type) {
                69633, 69637 -> {
                    ARouter.getInstance().navigation(ServiceInfo::class.java)
                        .routeCommentShow(item.comment_or_reply?.comment_id!!)?.start()
                }

                69634, 69635, 69638 -> {
                    ARouter.getInstance().navigation(ServiceInfo::class.java)
                        .routeCommentShow(
                            item.comment_or_reply?.comment_id!!,
                            item.comment_or_reply?.reply_id
                        )
                        ?.start()
                }

                else -> {
                    LogUtils.d("ItemNoticeBinding", "clickItem error unKnow msg_type: ${item.msg_type}")
                }
            }
        }
    }

    // Choose the item layout by the notice's msg_type code
    when (item.msg_type) {
        69633 -> {
            renderNoticeComment(item, clickItem, clickShower, clickCover, showInput)
        }

        69634, 69635 -> {
            renderNoticeReply(item, clickItem, clickShower, clickCover, showInput)
        }

        69636, 69639 -> {
            renderNoticeLike(item, clickShower,clickCover)
        }

        69637, 69638 -> {
            renderNoticeLikeComment(item, clickItem, clickShower, clickCover)
        }

        // The review row receives only clickCover, which it binds to the row, the cover and the
        // cover title.
        86017 -> {
            renderNoticeReview(item,clickCover)
        }

        else -> {

        }
    }
}
