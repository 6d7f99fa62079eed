package com.wc.mobile.message.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.wc.mobile.core.data.DataNoticeClass
import com.wc.mobile.message.Api
import com.wc.mobile.message.Router
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.LogUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMMessage : XViewModel() {

    private val _list = MutableLiveData<List<DataNoticeClass>>(null)
    val list: LiveData<List<DataNoticeClass>> = _list

    /**
     * Loads the notice classes, each with its newest notice as preview. A null or empty result
     * leaves the list unchanged and passes the loading mode to postUiNull.
     */
    fun cityMsgClassList(loading: XUiLoading = XUiLoading.Refresh) {
        launchSupervisor {
            Api.cityMsgClassList()
                .onStart { postUiLoading(loading) }
                .catch { postUiError(it) }
                .collectLatest {
                    if (!it.isNullOrEmpty()) {
                        postUiHide()
                        _list.postValue(it)
                    } else {
                        postUiNull(loading)
                    }
                }
        }
    }

    /**
     * Opens the notice list of the class and marks its notices read; once the server has taken
     * the mark, the class shows no unread count.
     */
    fun onClickItem(item: DataNoticeClass) {
        Router.noticeList(item.application_code, item.name).start()
        launchSupervisor {
            Api.cityMsgRead(item.application_code, false)
                .catch { LogUtils.w(TAG, "cityMsgRead error", it) }
                .collectLatest {
                    item.unread_count = 0
                    _list.postValue(_list.value?.toList())
                }
        }
    }
}
