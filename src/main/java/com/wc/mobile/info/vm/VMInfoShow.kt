/*
 * Loads one item's detail by mId, publishes it on several live-data streams, and pages its
 * comments with the signed-in user's own comments and a pinned comment placed first. A full-page
 * detail load is followed by a first-page comment refresh. infoCmntPage keeps the page counter
 * mCurrent between calls. onEvent reacts to app-wide events: it re-fetches the detail or comments,
 * or changes counts on the held info object and reposts it. mId must be set before either load
 * runs.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.toElements
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class VMInfoShow : XViewModel() {
    var mId: Int = 0
    var mTopUpCommentId: Int? = null
    var mName = ""
    var mPortrait = ""

    val info = MutableLiveSingleData<DataInfo>()
    val infoActionNum = MutableLiveSingleData<DataInfo>()
    val elements = MutableLiveSingleData<List<Any>>()
    val uiComments = MutableLiveData<XUiState>(XUiState.Hide)
    val comments = MutableLiveSingleData<List<DataComment>>()
    val commentsMore = MutableLiveSingleData<List<DataComment>>()
    val infoDelete = MutableLiveSingleData<Boolean>()

    /**
     * Page of the last comment request: load-more advances it, and every other mode resets it to
     * 1.
     */
    private var mCurrent = 1

    fun infoDetail(loading: XUiLoading = XUiLoading.Page) {
        launchSupervisor {
            Api.infoDetailFlow(mId)
                .onStart { postUiLoading(loading) }
                .catch { postUiError(it) }
                .collectLatest {
                    // A null response or null universal_content shows the empty state and returns
                    // early, so comments are not requested.
                    if (it?.universal_content == null) {
                        postUiNull()
                        return@collectLatest
                    }
                    postUiHide()
                    info.postValue(it.universal_content!!)
                    infoActionNum.postValue(it.universal_content!!)
                    // The item's detail elements come first, then its labels; missing labels count
                    // as an empty list.
                    elements.postValue(it.universal_content!!.detail.toElements() + (it.universal_content!!.label ?: emptyList()))
                    if (loading is XUiLoading.Page) {    // 若界面加载, 再加载评论
                        infoCmntPage(XUiLoading.Refresh)
                    }
                }
        }
    }

    fun infoCmntPage(loading: XUiLoading, delay: Long = 0L) {
        launchSupervisor {
            // The counter moves before the request, so after page 2 a load-more asks for page 3.
            if (loading.isLoadMore()) {
                mCurrent += 1
            } else {
                mCurrent = 1
            }

            flow {
                // Calls from onEvent pass 500, so those requests start half a second after the
                // event.
                delay(delay)

                val list1 = Api.infoCmntPage(mId, mCurrent)?.toMutableList() ?: mutableListOf()
                // Own comments are fetched only for a first-page load by a logged-in user;
                // otherwise list2 is null and nothing is prepended.
                val list2 = if (loading.isLoadMore() || !AppData.isLogin) null else Api.infoCmntPageMine(mId)
                var target: DataComment? = null
                // Move the top-up comment to the front of the first page, drop it from later pages
                if (mTopUpCommentId != null) {
                    if (loading.isLoadMore()) {
                        list1.removeIf { it.id == mTopUpCommentId }
                    } else {
                        // Index 0 needs no change because the pinned comment is already first.
                        var index = -1
                        for ((ind, it) in list1.withIndex()) {
                            if (it.id == mTopUpCommentId) {
                                index = ind
                                break
                            }
                        }
                        if (index < 0) {
                            try {
                                // If the pinned comment is not on this page, it is fetched on its
                                // own; on failure it is logged and the page is shown without it.
                                target = Api.infoCmntOne(mTopUpCommentId!!)
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "infoCmntPage, not found top comment")
                            }
                        } else if (index > 0) {
                            target = list1.removeAt(index)
                        }
                    }
                }
                target?.let { list1.add(0, it) }
                // Inserted after the pinned comment, so the final order is own comments, then the
                // pinned comment, then the page: mine [7], pinned 3, page [5, 3] gives [7, 3, 5].
                list2?.let { list1.addAll(0, it) }
                emit(list1)
            }
                .onStart { uiComments.postValue(loading) }
                .catch { uiComments.postValue(XUiState.Error(loading)) }
                .collectLatest {
                    if (loading.isLoadMore()) {
                        commentsMore.postValue(it)
                        uiComments.postValue(XUiState.Hide)
                    } else {
                        comments.postValue(it)
                        if (it.isNotEmpty()) {
                            uiComments.postValue(XUiState.Hide)
                        } else {
                            // An empty first page shows the empty state with Refresh as its retry
                            // mode.
                            uiComments.postValue(XUiState.Null(XUiLoading.Refresh))
                        }
                    }
                }
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        // CODE_UPDATE_SPACE carries the id of the user whose space changed.
        if ((AppCommon.CODE_UPDATE_SPACE == e.code && e.arg0 == info.value?.user_id) ||
            (AppCommon.CODE_EDIT_INFO == e.code && e.arg0 == mId)) {
            // Reloads with No, so the existing content stays on screen and comments are not
            // re-paged.
            infoDetail(XUiLoading.No)
            return
        } else if (AppCommon.CODE_LIKE == e.code && e.arg0 == mId && e.arg1 is Int) {
            // Returns only when a detail is held; with none, the event is ignored.
            info.value?.let {
                it.updateLike(e.arg1 == 1)
                infoActionNum.postValue(it)
                return
            }
        } else if (AppCommon.CODE_COLLECT == e.code && e.arg0 == mId && e.arg1 is Int) {
            info.value?.let {
                it.updateCollect(e.arg1 == 1)
                infoActionNum.postValue(it)
                return
            }
        } else if (AppCommon.CODE_UPDATE_COMMENT_NUM == e.code && e.arg0 is Int && e.arg1 == mId) {
            // arg0 is the change of the count: 1 for a new comment, -1 for a deleted one.
            info.value?.let {
                it.setCommentNum(e.arg0 as Int)
                infoActionNum.postValue(it)
            }
            // Only an added comment reloads the list, as page 1 because No is not load-more. A
            // removal only changes the count.
            if (e.arg0 == 1) infoCmntPage(XUiLoading.No, 500)
            return
        } else if (AppCommon.CODE_UPDATE_REPLY_NUM == e.code && e.arg0 == 1) {
            // For reply events, arg2 carries the item id.
            if (e.arg2 == mId) {
                infoCmntPage(XUiLoading.No, 500)
                return
            }
        } else if (AppCommon.CODE_DELETE_INFO == e.code && e.arg0 == mId) {
            // Tells observers that the shown item was deleted.
            infoDelete.postValue(true)
        }
    }
}
