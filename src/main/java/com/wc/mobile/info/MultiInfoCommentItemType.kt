/*
 * Registers the comment row layout on a multi-item adapter in two variants, one for top-level
 * comments and one for replies, and renders each DataComment into an ItemCommentBinding. Both
 * variants share renderCommentItem and differ only in the callbacks they pass: which like call
 * runs, what a row tap and the reply button do, and which id pair is sent on delete. The info
 * lambda is read at bind time, so rows authored by a space show the current DataInfo. Image
 * previews are built from the images of every comment in the adapter.
 */
package com.wc.mobile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.common.checkStatus
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.replyAuthSpaceId
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.info.databinding.ItemCommentBinding
import com.wc.mobile.info.dialog.DialogCommentAction
import com.calravio.core.utils.ActivityUtils

/**
 * 空间评论消息类型
 */
sealed class MultiInfoCommentItemType(val id: Int) {

    data object Comment : MultiInfoCommentItemType(R.layout.item_comment)

}

/**
 * Every item maps to the Comment layout; onBind returns early for items that are not DataComment,
 * so their reused view keeps what it last showed.
 */
fun BaseMultiItemAdapter<Any>.addCommentType(
    info: () -> DataInfo? = { null }
) {
    addItemType(
        MultiInfoCommentItemType.Comment.id,
        object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, VHItemComment> {
            override fun onBind(holder: VHItemComment, position: Int, item: Any?) {
                val itemData = item as? DataComment ?: return
                holder.vb.renderCommentItem(item = itemData,
                    info = { info() },
                    onClickAction = { CommonFetch.onClickCommentLike(it) },
                    onClickItemPreviewMedia = {
                        startPreviewMedia(items as List<DataComment>, it)
                    },
                    onClickItem = { Router.commentShow(it.id).start() },
                    onClickReply = { Router.commentShow(it.id).start() },
                    onClickDelete = { CommonFetch.onDeleteComment(info()?.id, it.id) }
                )
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHItemComment {
                val vb = ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
                return VHItemComment(vb)
            }
        }
    ).onItemViewType { _, _ -> MultiInfoCommentItemType.Comment.id }
}

/**
 * In the reply variant a row tap does nothing, the reply button goes to the caller's onClickReply,
 * and delete sends nothing unless comment() returns the parent comment.
 */
fun BaseMultiItemAdapter<Any>.addReplyType(
    comment: () -> DataComment? = { null },
    info: () -> DataInfo? = { null },
    onClickReply: (DataComment) -> Unit = {}
) {
    addItemType(
        MultiInfoCommentItemType.Comment.id,
        object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, VHItemComment> {
            override fun onBind(holder: VHItemComment, position: Int, item: Any?) {
                val itemData = item as? DataComment ?: return
                holder.vb.renderCommentItem(item = itemData,
                    info = { info() },
                    onClickAction = { CommonFetch.onClickReplyLike(it) },
                    onClickItemPreviewMedia = {
                        startPreviewMedia(items as List<DataComment>, it)
                    },
                    onClickItem = {},
                    onClickReply = onClickReply,
                    onClickDelete = { comment()?.let { p -> CommonFetch.onDeleteReply(p.id, it.id) } }
                )
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHItemComment {
                val vb = ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
                return VHItemComment(vb)
            }
        }
    ).onItemViewType { _, _ -> MultiInfoCommentItemType.Comment.id }
}

/**
 * Only comments whose media is an image are collected, so the preview pages through images only.
 */
private fun startPreviewMedia(comments: List<DataComment>, dataFile: DataFile) {
    val files = comments.filter { it.media_file != null && it.media_file!!.isImage() }.map { it.media_file!! }
    files.startPreviewMedia(dataFile)
}

/**
 * A comment with a space id opens that space's home, parsing the id with toInt; without one, the
 * user service is asked for the author's route, and nothing opens if that route is null.
 */
private fun onClickUser(item: DataComment) {
    if (item.space_id.isNullOrEmpty()) {
        ARouter.getInstance().navigation(ServiceUser::class.java).routeUserShow(item.user_id)?.start()
    } else {
        Router.spaceHome(item.space_id!!.toInt()).start()
    }
}

private fun ItemCommentBinding.renderCommentItem(
    item: DataComment,
    info: () -> DataInfo? = { null },
    onClickAction: (DataComment) -> Unit = {},
    onClickItemPreviewMedia: (DataFile) -> Unit = {},
    onClickItem: (DataComment) -> Unit = {},
    onClickReply: (DataComment) -> Unit = {},
    onClickDelete: (DataComment) -> Unit = {},
) {
    // Read once per bind so every field below uses the same DataInfo, which may be null.
    val info = info()

    // Comments that carry a space id show the info's portrait and display name instead of the
    // commenter's own.
    portrait.loadPortrait(if (!item.space_id.isNullOrEmpty()) info?.showPortrait.orEmpty() else item.user_portrait.toMediaUrl())
    userName.text = if (!item.space_id.isNullOrEmpty()) info?.showUserName.orEmpty() else item.username

    tagSpace.visibility = if (!item.space_id.isNullOrEmpty()) View.VISIBLE else View.GONE

    if (item.reply_to_username.isNotEmpty()) {
        replayArrow.visibility = View.VISIBLE
        // replyAuthSpaceId decides from the comment and info whether the reply target is shown as
        // the space; in that case the target name comes from info.
        replaySpace.visibility = if (item.replyAuthSpaceId(info)) View.VISIBLE else View.GONE
        replayUserName.visibility = View.VISIBLE
        replayUserName.text = if (replaySpace.visibility == View.VISIBLE) info?.showUserName else item.reply_to_username
    } else {
        replayArrow.visibility = View.GONE
        replaySpace.visibility = View.GONE
        replayUserName.visibility = View.GONE
    }

    actionLike.isSelected = item.is_like
    // A like count of 12 renders as "  12" with two leading spaces, and zero leaves the label
    // empty.
    actionNum.text = if (item.like_total > 0) "  ${item.like_total}" else ""

    text.text = item.bodyObj.text
    // Checked after the text is assigned, so an empty body collapses the text view.
    text.visibility = if (text.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    if (item.media_file?.isImage() == true) {
        if (item.media_file?.metaData != null) {
            // Unrotated images get an override width (wider for landscape); rotated ones get an override height
            val width = if (item.media_file!!.metaData.rotation == 0) {
                if (item.media_file!!.metaData.width > item.media_file!!.metaData.height) {
                    150
                } else {
                    100
                }
            } else {
                0
            }
            val height = if (item.media_file!!.metaData.rotation == 0) 0 else 100

            // With rotation 0 and a 1920 by 1080 file this passes 150 and 0, with 1080 by 1920 it
            // passes 100 and 0, and with any other rotation 0 and 100; the file's aspectRatio is
            // passed with them.
            image.loadImageOverrideViewSize(item.media_file.toMediaUrl(), item.media_file!!.aspectRatio, width, height)
            image.visibility = View.VISIBLE
            image.setOnDebouncedClickListener { onClickItemPreviewMedia(item.media_file!!) }
        } else {
            image.visibility = View.GONE
        }
    } else {
        image.visibility = View.GONE
    }

    if (item.media_file?.isAudio() == true) {
        if (item.media_file?.metaData != null) {
            // Audio comments hide the body text even when it is not empty, and the audio view
            // takes its place.
            text.visibility = View.GONE
            audio.renderAudio(item.media_file!!)
            audio.root.visibility = View.VISIBLE
        } else {
            audio.root.visibility = View.GONE
        }
    } else {
        audio.root.visibility = View.GONE
    }

    // The reply count fills a string resource argument; 3 gives "  3 " and zero gives an empty
    // argument.
    actionReply.text = root.context.getString(
        com.wc.mobile.resource.R.string.text_reply_num,
        if (item.reply_total > 0) "  ${item.reply_total} " else ""
    )

    time.text = item.timeIP

    actionLike.setOnDebouncedClickListener { onClickAction(item) }
    actionReply.setOnDebouncedClickListener { onClickReply(item) }
    root.setOnDebouncedClickListener { onClickItem(item) }

    root.setOnLongClickListener {
        // When checkStatus fails this returns true without a dialog, so the long press is still
        // consumed.
        if (!item.checkStatus()) return@setOnLongClickListener true
        val dialog = DialogCommentAction()
            .initParams(item.user_id, item.id, item.bodyObj.text)
        dialog.isMine = { item.isMine() }
        // Copy is offered only when the comment has no media file.
        dialog.showCopy = { item.media_file == null }
        dialog.onClickReply = { onClickReply(item) }
        dialog.onClickDelete = { onClickDelete(item) }
        // The top activity must be a FragmentActivity for this cast to succeed.
        dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        true
    }

    portrait.setOnDebouncedClickListener { onClickUser(item) }
    userName.setOnDebouncedClickListener { onClickUser(item) }
    // The reply target's name gets a handler that does nothing when tapped.
    replayUserName.setOnDebouncedClickListener { }
}
