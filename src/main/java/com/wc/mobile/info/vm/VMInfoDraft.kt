/*
 * Loads paged draft DataInfo lists for the space and theme held in mSpaceId and mThemeCode, which
 * must be set before infoListByDraft is called, and deletes single drafts. A refresh resets the
 * page counter and posts to list, while a load-more advances it and posts to listMore. Deletion
 * only logs failures and, on success, posts a CODE_DELETE_DRAFT event with the theme code and id.
 * A CODE_EDIT_DRAFT event calls infoListByDraft with XUiLoading.No.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMInfoDraft : XViewModel() {
    private val _list = MutableLiveData<List<DataInfo>>()
    val list: LiveData<List<DataInfo>>
        get() = _list
    private val _listMore = MutableLiveData<List<DataInfo>>()
    val listMore: LiveData<List<DataInfo>>
        get() = _listMore
    var mSpaceId = 0
    var mThemeCode: String = ""
    var mThemeName: String = ""
    /**
     * Last requested page; it starts at 1 and is stepped back on a failed or empty load-more, so
     * the next attempt asks for the same page again.
     */
    private var current = 1
    fun infoListByDraft(loading: XUiLoading = XUiLoading.Refresh) {
        launchSupervisor {
            // The counter moves before the request: with current at 2, a load-more asks for page 3
            // and a refresh for page 1.
            if (loading.isLoadMore()) current++ else current = 1
            Api.infoListByDraft(mSpaceId, mThemeCode, current)
                .onStart {
                    postUiLoading(loading)
                }.catch {
                    if (loading.isLoadMore()) current--
                    postUiError(it)
                }.collectLatest {
                    // A null response or null or empty universal_contents counts as no data, which
                    // makes the !! calls below hold.
                    if (it?.universal_contents.isNullOrEmpty()) {
                        if (loading.isLoadMore()) current--
                        postUiNull()
                    } else {
                        postUiHide()
                        if (loading.isLoadMore()) {
                            _listMore.postValue(it!!.universal_contents!!)
                        } else {
                            _list.postValue(it!!.universal_contents!!)
                        }
                    }
                }
        }
    }
    fun onDelete(info:DataInfo){
        launchSupervisor {
            Api.infoDelete(info.id)
                .onStart {  }
                .catch {
                    LogUtils.e(TAG,it)
                }.collectLatest {
                    // Runs for each value the delete flow emits; a failure is only logged and
                    // posts no event.
                    postEvent(AppCommon.CODE_DELETE_DRAFT,mThemeCode,info.id)
            }
        }
    }
    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        when (e.code){
            AppCommon.CODE_EDIT_DRAFT->{
                infoListByDraft(XUiLoading.No)
            }
        }
    }
}
