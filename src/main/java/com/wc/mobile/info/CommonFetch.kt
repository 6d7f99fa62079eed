/*
 * Handles user actions on content items and their comments: liking, collecting, removing browse
 * history, opening, deleting, commenting, replying and publishing. Most handlers first change the
 * local model or post an event so the UI updates at once, then launch the network call in a new
 * coroutine on Dispatchers.Default. For likes and collects, an error in the request flow flips the
 * state back and posts the reverse event. Likes, collects, browse removal and publishing return
 * early unless AppData.checkLogin() passes; deletions and submissions do not check login.
 */
package com.wc.mobile.info

import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.checkStatus
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.resource.R
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object CommonFetch {

    internal const val TAG = "CommonFetch"

    /**
     * The coroutine scope is created per call and tied to no lifecycle. Emitted values are
     * discarded. Only an exception from the flow triggers onError, which runs on a
     * Default-dispatcher thread after logging.
     */
    private fun infoOpt(contentId: Int, operType: Int, isOperate: Int, onError: () -> Unit = {}) {
        CoroutineScope(Dispatchers.Default).launch {
            Api.infoOpt(contentId, operType, isOperate)
                .onStart { }
                .catch {
                    LogUtils.e(TAG, it)
                    onError()
                }
                .collectLatest {
                }
        }
    }

    /**
     * The fully qualified name is needed: an unqualified call would resolve to this member and
     * recurse forever.
     */
    private fun infoUserBrowseRemove(id: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            com.wc.mobile.info.infoUserBrowseRemove(id)
        }
    }

    /**
     * This follows the same pattern as infoOpt for comment resources. Here the error callback has
     * no default, so every caller must supply a rollback.
     */
    private fun infoCmntOpt(resource_id: Int, resource_type: Int, oper_type: Int, is_operate: Int, error: () -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            Api.infoCmntOpt(resource_id, resource_type, oper_type, is_operate)
                .onStart { }
                .catch {
                    LogUtils.e(TAG, "infoCmntOpt", it)
                    error()
                }
                .collectLatest {
                }
        }
    }

    /**
     * Any actionType other than 1, 2 or 3 does nothing.
     */
    fun onClickItemInfoAction(actionType: Int, info: DataInfo) {

        if (!AppData.checkLogin()) return
        LogUtils.d(TAG, "onClickItemInfoAction, action: $actionType")
        when (actionType) {
            1 -> {
                if(info.checkStatus()) {
                    // Worked example: with is_like false, the model becomes true, the event
                    // carries +1 and infoOpt gets 1. If the request fails, the callback sets it
                    // back to false and posts -1, so listeners cancel the count.
                    info.updateLike(!info.is_like)
                    postEvent(AppCommon.CODE_LIKE, info.id, if (info.is_like) 1 else -1)
                    infoOpt(info.id, 4, toOperate(info.is_like)) {
                        info.updateLike(!info.is_like)
                        postEvent(AppCommon.CODE_LIKE, info.id, if (info.is_like) 1 else -1)
                    }
                    // The XASMS event is sent only when the item becomes liked. It is sent right
                    // away, without waiting for the request to succeed.
                    if (info.is_like)
                        onXasmsEvent(XASMSFetch.LIKE) {
                            it.put("content_id", "${info.id}")
                        }
                }
            }

            2 -> {
                if(info.checkStatus()) {
                    info.updateCollect(!info.is_collect)
                    postEvent(AppCommon.CODE_COLLECT, info.id, if (info.is_collect) 1 else -1)
                    infoOpt(info.id, 3, toOperate(info.is_collect)) {
                        info.updateCollect(!info.is_collect)
                        postEvent(AppCommon.CODE_COLLECT, info.id, if (info.is_collect) 1 else -1)

                    }
                    if (info.is_collect)
                        onXasmsEvent(XASMSFetch.COLLECT) {
                            it.put("content_id", "${info.id}")
                        }
                }
            }

            3 -> {
                // Unlike actions 1 and 2, there is no status check and no rollback; the event is
                // posted even if the removal later fails.
                postEvent(AppCommon.CODE_BROWSE_REMOVE, info.id)
                infoUserBrowseRemove(info.id)
            }

        }
    }


    fun onClickItemInfo(info: DataInfo) {
        // The same CONTENT_READ event is recorded whichever screen is opened.
        if (info.isSpace()) Router.spaceHome(info.id).start() else Router.infoShow(info.id).start()
        onXasmsEvent(XASMSFetch.CONTENT_READ) {
            it.put("content_id", "${info.id}")
        }
    }

    fun onClickCommentLike(comment: DataComment) {
        if (AppData.checkLogin()) {
            if(comment.checkStatus()){
                // Liking your own comment shows a toast and returns before any state change, so
                // nothing needs rolling back.
                if (comment.isMine()) {
                    showToast(R.string.toast_like_error)
                    return
                }
                comment.updateLike(comment.is_like.not())
                // This event carries the new Boolean, where content likes send +1 or -1.
                postEvent(AppCommon.CODE_LIKE_COMMENT, comment.id, comment.is_like)
                infoCmntOpt(comment.id, 2, 2, toOperate(comment.is_like)) {
                    comment.updateLike(comment.is_like.not())
                    postEvent(AppCommon.CODE_LIKE_COMMENT, comment.id, comment.is_like)
                }
            }
        }
    }

    /**
     * This is identical to onClickCommentLike except for resource type 3 and the reply event code.
     */
    fun onClickReplyLike(comment: DataComment) {
        if (AppData.checkLogin()) {
            if(comment.checkStatus()){
                if (comment.isMine()) {
                    showToast(R.string.toast_like_error)
                    return
                }
                comment.updateLike(comment.is_like.not())
                postEvent(AppCommon.CODE_LIKE_COMMENT_REPLY, comment.id, comment.is_like)
                infoCmntOpt(comment.id, 3, 2, toOperate(comment.is_like)) {
                    comment.updateLike(comment.is_like.not())
                    postEvent(AppCommon.CODE_LIKE_COMMENT_REPLY, comment.id, comment.is_like)
                }
            }
        }
    }

    fun onDeleteComment(id: Int? = null, commentId: Int) {
        // The count is decremented optimistically and is not restored if deleteComment fails; id
        // may be null.
        postEvent(AppCommon.CODE_UPDATE_COMMENT_NUM, -1, id, commentId)
        CoroutineScope(Dispatchers.Default).launch {
            deleteComment(commentId)
        }
    }

    fun onDeleteReply(id: Int, replyId: Int) {
        postEvent(AppCommon.CODE_UPDATE_REPLY_NUM, -1, id, replyId)
        CoroutineScope(Dispatchers.Default).launch {
            deleteReply(replyId)
        }
    }

    fun onDeleteInfo(id: Int) {
        postEvent(AppCommon.CODE_DELETE_INFO, id)
        CoroutineScope(Dispatchers.Default).launch {
            deleteInfo(id)
        }
    }

    /**
     * The outcome of submitCommentFlow is neither checked nor reported here.
     */
    fun submitComment(id: Int, spaceId: Int? = null, text: String = "", file: DataFile? = null) {
        CoroutineScope(Dispatchers.Default).launch {
            submitCommentFlow(id, spaceId, text, file)
        }
    }

    fun submitReply(
        commentId: Int,
        contentId: Int? = null,
        spaceId: Int? = null,
        replyTo: Int? = null,
        replyToUserId: Int? = null,
        text: String = "",
        mediaFile: DataFile? = null
    ) {

        CoroutineScope(Dispatchers.Default).launch {
            // contentId is passed last, so the order differs from this function's own parameters;
            // keep it aligned with submitReplyFlow's signature.
            submitReplyFlow(commentId, spaceId, replyTo, replyToUserId, text, mediaFile, contentId)
        }
    }

    fun onClickToPublish() {
        if (!AppData.checkLogin()) return
        CoroutineScope(Dispatchers.Default).launch {
            com.wc.mobile.info.onClickToPublish()
        }
    }

    /**
     * This converts the desired new state into the 1/0 isOperate flag the API calls expect.
     */
    private fun toOperate(boolean: Boolean): Int {
        return if (boolean) 1 else 0
    }


}
