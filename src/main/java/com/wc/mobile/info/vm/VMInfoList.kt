/*
 * Loads one application's info items page by page and publishes them to observers. A first load or
 * refresh resets to page 1 and replaces the whole list through list. A load-more asks for the next
 * page and posts only that page through listMore, so the screen must append it itself.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

open class VMInfoList: XViewModel() {
    var mApplicationName = ""
    var mApplicationCode = ""
    /**
     * The page number sent to the API. It starts at 1, and only applicationInfoList moves it up or
     * back.
     */
    var current = 1

    private val _list = MutableLiveData<List<DataInfo>>()
    val list: LiveData<List<DataInfo>> = _list
    private val _listMore = MutableLiveData<List<DataInfo>>()
    val listMore: LiveData<List<DataInfo>> = _listMore

    fun applicationInfoList(loading: XUiLoading) {
        launchSupervisor {
            // Next page when loading more, otherwise restart from the first page
            if (loading.isLoadMore()) current++ else current = 1
            Api
                .infoListByApplication(mApplicationCode, current = current)
                .onStart { postUiLoading(loading) }
                .catch {
                    // Undoes the page increment, so a failed load-more asks for the same page
                    // again next time.
                    if (loading.isLoadMore()) current--
                    postUiError(it)
                }
                .collectLatest {
                    if (loading.isLoadMore()) {
                        postUiHide()
                        _listMore.postValue(it?.universal_contents)
                    } else {
                        if (!it?.universal_contents.isNullOrEmpty()) {
                            postUiHide()
                            _list.postValue(it?.universal_contents)
                        } else {
                            // A null or empty first page shows the empty state but is still
                            // posted, so any earlier list is cleared.
                            postUiNull(loading)
                            _list.postValue(it?.universal_contents)
                        }
                    }
                }
        }
    }
}
