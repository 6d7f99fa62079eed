package com.wc.mobile.message.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataNoticeClass
import com.wc.mobile.message.Api
import com.wc.mobile.message.PushCommon
import com.wc.mobile.message.Router
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.LogUtils
import com.calravio.push.WPush
import com.calravio.push.WPushHuaweiRegister
import com.calravio.push.WPushOppoRegister
import com.calravio.push.WPushVivoRegister
import com.calravio.push.WPushXiaoMiRegister

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VMMessage : XViewModel() {

    private val _list = MutableLiveData<List<DataNoticeClass>>(null)
    val list: LiveData<List<DataNoticeClass>> = _list

    init {
        // Only what arrives after this model exists: a notice pushed through the socket is shown
        // as a notification and the counts reload; a tapped notice opens the page it names.
        launchSupervisor {
            WPush.message.drop(1).filterNotNull().collect {
                WPush.showNotice(it)
                cityMsgClassList(XUiLoading.No)
            }
        }
        viewModelScope.launch {
            WPush.noticeClick.drop(1).filterNotNull().collect {
                val uri = it.action_uri.ifEmpty { it.extras?.get("action_uri")?.toString() ?: "" }
                if (uri.isNotEmpty()) XRouter(uri).start()
            }
        }
    }

    /**
     * Connects the push socket as the logged-in user and registers the phone vendor's push.
     */
    fun initPush() {
        if (!AppData.isLogin) return
        WPush.register(ApiContents.getWsApi(), AppUtils.getAppPackageName(), AppData.userId.toString(), AppData.token)
        WPushHuaweiRegister.register()
        WPushOppoRegister.register(PushCommon.Oppo.AppKey, PushCommon.Oppo.AppSecret)
        WPushVivoRegister.register()
        WPushXiaoMiRegister.register(PushCommon.XiaoMi.AppId, PushCommon.XiaoMi.AppKey)
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        if (e.code == AppCommon.CODE_LOGIN) {
            initPush()
            cityMsgClassList()
        }
        if (e.code == AppCommon.CODE_LOGOUT) WPush.unregister()
    }

    /**
     * Posts the total unread count, which main's message tab shows as its badge.
     */
    private fun postMessageNum(list: List<DataNoticeClass>?) {
        postEvent(AppCommon.CODE_MESSAGE_NUM, list?.sumOf { it.unread_count } ?: 0)
    }

    /**
     * Loads the notice classes, each with its newest notice as preview, and posts their unread
     * total. A null or empty result leaves the list unchanged and passes the loading mode to
     * postUiNull.
     */
    fun cityMsgClassList(loading: XUiLoading = XUiLoading.Refresh) {
        launchSupervisor {
            Api.cityMsgClassList()
                .onStart { postUiLoading(loading) }
                .catch { postUiError(it) }
                .collectLatest {
                    postMessageNum(it)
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
                    postMessageNum(_list.value)
                }
        }
    }
}
