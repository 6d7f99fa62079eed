/*
 * Base ViewModel that publishes screen states through a LiveData and relays XEvent objects from an
 * event bus into the onEvent hook. The constructor registers a bus observer and onCleared
 * unregisters it, so each instance listens only while it is alive. Work started with
 * launchSupervisor sends any exception to postUiError, which picks a state from the loading kind
 * currently shown. postEvent is the sending side, wrapping up to four arguments in an XEvent.
 */
package com.wc.mobile.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tencent.bugly.crashreport.CrashReport
import com.wc.mobile.core.ApiException
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.core.toApiException
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.showToast
import com.calravio.core.liveeventbus.LiveEventBus
import com.calravio.core.utils.LogUtils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class XViewModel : ViewModel() {

    val TAG = javaClass.simpleName
    open val _ui = MutableLiveData<XUiState>(XUiState.Hide)
    val ui: LiveData<XUiState>
        get() = _ui

    private var liveEventBusObserver: Observer<Any?>? = null

    override fun onCleared() {
        liveEventBusObserver?.let {
            unRegisterDefaultEventBus(it)
        }
        liveEventBusObserver = null
        super.onCleared()
        LogUtils.i(TAG, " onCleared(), $this")
    }

    protected fun postUiState(state: XUiState = XUiState.Hide) {
        _ui.postValue(state)
    }

    fun postUiLoadingDialog() = postUiState(XUiLoading.Dialog())

    fun postUiLoadingPage() = postUiState(XUiLoading.Page)

    fun postUiLoadingMore() = postUiState(XUiLoading.LoadMore)

    fun postUiLoading(loading: XUiLoading = XUiLoading.No) = postUiState(loading)

    fun postUiError(e: Throwable) {
        // A cancelled job is not treated as a failure, so the loading indicator is hidden and no
        // toast or crash report is made.
        if (e is CancellationException) {
            LogUtils.w(TAG, "onError exception is job cancellationException")
            postUiState(XUiState.Hide)//jobs 取消需要隐藏加载
            return
        }
        val apiException = if (e is ApiException) {
            e
        } else {
            CrashReport.postCatchedException(e)
            e.toApiException()
        }
        _ui.run {
            // This reads the last value set, not one still pending from postValue. For example, if
            // Page loading is showing, the result is Error(Page, msg), but if a Dialog loading is
            // showing, the UI is hidden and msg is toasted.
            if (value is XUiLoading.Page || value is XUiLoading.Refresh) {
                postUiState(XUiState.Error(value as XUiLoading, apiException.msg))
                return
            }
        }

        postUiState(XUiState.Hide)
        showToast(apiException.msg)
    }

    fun postUiNull(state: XUiLoading? = null) {
        // An explicit state wins over the current one, so postUiNull(XUiLoading.Refresh) yields
        // Null(Refresh) even when the UI currently shows Hide.
        val s = state ?: _ui.value
        if (s is XUiLoading.Page || s is XUiLoading.Refresh) {
            postUiState(XUiState.Null(s as XUiLoading))
        } else {
            postUiState(XUiState.Hide)
        }
    }

    fun postUiHide() = postUiState(XUiState.Hide)

    protected open fun onEvent(e: XEvent) {}

    init {
        // Values on the bus that are not XEvent are ignored.
        liveEventBusObserver = Observer<Any?> {
            if (it is XEvent) onEvent(it)
        }
        registerDefaultEventBus(liveEventBusObserver!!)
    }

    /**
     * Runs [block] on the default dispatcher in viewModelScope, whose job is a supervisor; failures are reported through [postUiError].
     */
    fun launchSupervisor(block: suspend () -> Unit) {
        // CancellationException extends Exception, so a cancelled block also reaches postUiError
        // and only hides the loading UI.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                postUiError(e)
            }
        }
    }
}

fun postEvent(
        code: String,
        arg0: Any? = null,
        arg1: Any? = null,
        arg2: Any? = null,
        arg3: Any? = null
) {
    LiveEventBus.get<XEvent>(AppCommon.LIVE_EVENT_BUS_KEY_WC).post(XEvent(code, arg0, arg1, arg2, arg3))
}
