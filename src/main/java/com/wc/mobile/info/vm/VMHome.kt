/*
 * Loads the home info list page by page for applicationCode and queryMethod, posting refresh
 * results to list and later pages to listMore. infoList picks the page from the loading kind, may
 * first show the cached home list, then collects the Api flow and reports loading, empty, hidden
 * or error state. onEvent reruns a refresh after a city change, login or logout.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.InfoQueryMethod
import com.wc.mobile.core.data.listCoverFormatMetadata
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMHome : XViewModel() {

    //参数
    var applicationCode: String? = null
    /**
     * Turning caching on also arms one cache read for the next refresh; turning it off disables
     * that read.
     */
    var enableCache: Boolean = false
        set(value) {
            field = value
            isReadCache = value
        }
    var isReadCache = false

    //状态
    internal var current = 1

    //刷新
    internal val _list = MutableLiveData<List<DataInfo>>()
    val list: LiveData<List<DataInfo>> get() = _list

    //加载更多
    internal val _listMore = MutableLiveData<List<DataInfo>>()
    val listMore: LiveData<List<DataInfo>> get() = _listMore

    var queryMethod: InfoQueryMethod = InfoQueryMethod.Newest

    fun infoList(loading: XUiLoading, delay: Long = 0) {
        launchSupervisor {
            if (loading.isLoadMore()) {
                // Example: after a refresh current is 1, so the first load-more asks for page 2.
                current++
            } else {
                current = 1
            }
            Api.infoListByApplication(
                applicationCode = applicationCode,
                queryMethod = queryMethod.value,
                current = current
            ).onStart {
                postUiLoading(loading)
                delay(delay)
                // This runs once per arming, because the flag is cleared so later refreshes go
                // straight to the network; the 1 s pause keeps cached items on screen before the
                // fresh request.
                if (isReadCache && enableCache) {
                    isReadCache = false
                    val result = AppData.homeInfoList
                    if (result.isNotEmpty()) {
                        _list.postValue(result.listCoverFormatMetadata())
                        delay(1000)
                    }
                }
            }.catch {
                // Undo the page step so a retried load-more asks for the same page.
                if (loading.isLoadMore()) current--
                _list.postValue(mutableListOf())
                postUiError(it)
            }.collectLatest {
                if (loading.isLoadMore()) {
                    postUiHide()
                    _listMore.postValue(it?.universal_contents)
                } else {
                    if (enableCache) {
                        // A refresh overwrites the cache and stores an empty list when the
                        // response has no contents.
                        AppData.homeInfoList = it?.universal_contents ?: listOf()
                    }
                    if (it?.universal_contents.isNullOrEmpty()) {
                        postUiNull(loading)
                        _list.postValue(it?.universal_contents)
                    } else {
                        postUiHide()
                        _list.postValue(it?.universal_contents)
                    }
                }
            }
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        if (e.code == AppCommon.CODE_CITY && e.arg0 != null) {
            infoList(loading = XUiLoading.Refresh, delay = 300)
        } else if (e.code == AppCommon.CODE_LOGOUT || e.code == AppCommon.CODE_LOGIN) {
            infoList(loading = XUiLoading.Refresh, delay = 300)
        }
    }

}
