/*
 * Drives the account-cancellation screen: an event raises the agreement flag, a stored timestamp
 * limits when cancellation is allowed, and a confirm event calls the cancel API. On success the
 * local session is logged out, or switched to whatever account AppData.logout returns, the
 * matching event is broadcast, and navigation goes back to the main route.
 */
package com.wc.mobile.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMSettingCancelUser : XViewModel() {

    private val _isCancelUserAgree = MutableLiveData(false)
    val isCancelUserAgree: LiveData<Boolean> get() = _isCancelUserAgree

    /**
     * Returns true only when more than CANCEL_USER_15_DAY milliseconds have passed since
     * AppData.cancelUserTime; otherwise it stores the current time, so every refused check
     * restarts the waiting period.
     */
    fun isCancelUserTimeOk(): Boolean {
        return if (System.currentTimeMillis() - AppData.cancelUserTime > AppCommon.CANCEL_USER_15_DAY) {
            true
        } else {
            AppData.cancelUserTime = System.currentTimeMillis()
            false
        }
    }

    private fun cancelUser() {
        launchSupervisor {
            Api.cancelUser()
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    // A non-null result from logout is treated as another account to switch to,
                    // and CODE_LOGIN is posted; null means no session remains, and CODE_LOGOUT is
                    // posted.
                    val login = AppData.logout()
                    if (login == null){
                        postEvent(AppCommon.CODE_LOGOUT)
                    }else{
                        AppData.login(login)
                        postEvent(AppCommon.CODE_LOGIN)
                    }
                    // Runs in both branches, after the session change has been broadcast.
                    CommonRouter.main().offAll()
                }
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        when (e.code) {
            AppCommon.CODE_CANCEL_USER_AGREE -> {
                _isCancelUserAgree.postValue(true)
            }

            AppCommon.CODE_CANCEL_USER_OK -> {
                cancelUser()
            }
        }
    }
}
