/*
 * Loads one comment together with the content it belongs to, then pages through that comment's
 * replies, publishing each result through LiveData for the screen. infoCmntOne fetches the comment
 * and the content detail, and treats a missing detail as an error. On a page-style load it then
 * starts a reply refresh through infoReplyPage. infoReplyPage tracks the page number in mCurrent
 * and builds a fresh first page as the user's own replies, then the pinned reply, then the rest.
 * onEvent updates likes and reply counts from app-wide events and reports deletion of the loaded
 * content; mId must be set before any load.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.ApiException
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class VMComment : XViewModel() {

    val comment = MutableLiveSingleData<DataComment>()
    /**
     * Receives the same object as comment on load, and is posted again on each like event.
     */
    val commentLike = MutableLiveData<DataComment>()
    var mId: Int = 0
    /**
     * Id of the reply to pin at the top of the first page; null disables pinning.
     */
    var mTopUpReplyId: Int? = null

    /**
     * One-based reply page number.
     */
    private var mCurrent: Int = 1
    val uiReplies = MutableLiveData<XUiState>(XUiState.Hide)
    val replays = MutableLiveSingleData<List<DataComment>>()
    val replaysMore = MutableLiveSingleData<List<DataComment>>()

    /**
     * Filled by infoCmntOne and compared against delete events in onEvent.
     */
    var info: DataInfo? = null
        private set
    val infoDelete = MutableLiveSingleData<Boolean>()

    fun infoCmntOne(loading: XUiLoading = XUiLoading.Page) {
        launchSupervisor {
            flow {
                val one = Api.infoCmntOne(mId)
                // A null comment fails here and, like a missing detail below, ends in postUiError.
                val detail = Api.infoDetail(one!!.content_id)
                info = detail?.universal_content
                info ?: throw ApiException("-1", "not fount data info")
                emit(one)
            }.onStart {
                postUiLoading(loading)
            }.catch {
                postUiError(it)
            }.collectLatest {
                postUiHide()
                comment.postValue(it)
                commentLike.postValue(it)
                // Only a page load chains the reply refresh, so other modes reload just the
                // comment.
                if (loading is XUiLoading.Page) {
                    infoReplyPage(XUiLoading.Refresh)
                }
            }
        }
    }

    fun infoReplyPage(loading: XUiLoading = XUiLoading.Refresh, delay: Long = 0) {
        launchSupervisor {
            // Load-more advances the page before the request, and any other mode restarts at page
            // 1.
            if (loading.isLoadMore()) {
                mCurrent++
            } else {
                mCurrent = 1
            }
            flow {
                delay(delay)
                val list = Api.infoReplyPage(mId, mCurrent)
                val mutableList = (list ?: listOf()).toMutableList()
                // The user's own replies come only with a fresh page while logged in; otherwise
                // this is null.
                val listReplyMine =
                    if (loading.isLoadMore() || !AppData.isLogin) null else Api.infoReplyPageMine(mId)
                // The pinned reply goes first on a fresh page and is dropped from later pages
                if (mTopUpReplyId != null) {
                    if (!loading.isLoadMore()) {
                        // If the pinned reply sits at index 3, it is moved to 0. At index 0 it
                        // stays put, and if it is absent it is fetched on its own, with a failed
                        // fetch leaving it out.
                        val idx = mutableList.indexOfFirst { it.id == mTopUpReplyId }
                        val one: DataComment? = if (idx < 0) {
                            try {
                                Api.infoReplyOne(mTopUpReplyId!!)
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "infoReplyPage, not found top reply")
                                e.printStackTrace()
                                null
                            }
                        } else if (idx > 0) {
                            mutableList.removeAt(idx)
                        } else null
                        if (one != null) mutableList.add(0, one)
                    } else {
                        // Later pages drop the pinned reply because the first page already shows
                        // it.
                        mutableList.removeIf { it.id == mTopUpReplyId }
                    }
                }
                // Own replies go ahead of the pinned one, so mine [m1], pinned p and page [a, p,
                // b] give [m1, p, a, b].
                listReplyMine?.run { mutableList.addAll(0, this) }
                emit(mutableList)
            }.flowOn(Dispatchers.IO)
                .onStart { uiReplies.postValue(loading) }
                .catch { uiReplies.postValue(XUiState.Error(loading)) }
                .collectLatest {
                    // Load-more always hides the state view, while a refresh shows the Null state
                    // for an empty list.
                    if (loading.isLoadMore()) {
                        replaysMore.postValue(it)
                        uiReplies.postValue(XUiState.Hide)
                    } else {
                        replays.postValue(it)
                        if (it.isNotEmpty()) {
                            uiReplies.postValue(XUiState.Hide)
                        } else {
                            uiReplies.postValue(XUiState.Null(loading))
                        }
                    }
                }
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        if (AppCommon.CODE_LIKE_COMMENT == e.code && e.arg0 is Int && e.arg1 is Boolean) {
            // Ignores likes aimed at other comments, and before the comment loads, apply does
            // nothing.
            if (comment.value != null && e.arg0 != comment.value?.id) return
            comment.value?.apply {
                updateLike(e.arg1 as Boolean)
                commentLike.postValue(this)
            }
        } else if (AppCommon.CODE_UPDATE_REPLY_NUM == e.code && e.arg0 is Int && e.arg1 == mId) {
            // arg0 is the change of the reply count: 1 for a new reply, -1 for a deleted one.
            comment.value?.let {
                // The reply count is adjusted by the signed change carried in arg0.
                it.setReplyNum(e.arg0 as Int)
                comment.postValue(it)
            }
            // Only a new reply triggers a silent refresh after 500 ms; a deletion does not reload
            // the list.
            if (e.arg0 == 1) infoReplyPage(XUiLoading.No, 500)
        } else if (AppCommon.CODE_DELETE_INFO == e.code && e.arg0 == info?.id) {
            infoDelete.postValue(true)
        }
    }
}
