/*
 * Signs in with an account and password: the API flow shows a loading dialog on start and sends
 * errors to the UI. Each emitted result hides the loading, logs a registration event for
 * first-time users, stores the login in AppData, broadcasts CODE_LOGIN and then calls ok.
 */
package com.wc.mobile.user.vm

import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

open class VMLogin : XViewModel() {


    fun authSigninAccount(account: String, password: String, ok: () -> Unit) {
        launchSupervisor {
            Api.authSigninAccount(account, password)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    postUiHide()
                    // A null result only hides the loading; no login is stored and ok is not
                    // called.
                    it?.let { data ->
                        if (data.isFirstRegister) {
                            onXasmsEvent(XASMSFetch.USER_REGISTER) {
                                it["register_type"] = "phone"
                            }
                        }
                        // AppData is updated before CODE_LOGIN is posted, so handlers such as
                        // VMAccountManager.onEvent read the new account.
                        AppData.login(data)
                        // 触发全局登录事件
                        postEvent(AppCommon.CODE_LOGIN)
                        ok()
                    }
                }
        }
    }


}
