/*
 * A view model that asks the server to text a verification code to a mobile number, then checks
 * the code the user enters and acts according to a mode name. Each call runs inside
 * launchSupervisor, shows a loading dialog when its Api flow starts and reports any error through
 * postUiError. Depending on the mode, a checked code either leads to a mobile sign-in whose
 * DataLogin result is acted on, or is reported straight back through the ok callback.
 */
package com.wc.mobile.user.vm

import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.resource.R
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.onStart

class VMMobileCode : XViewModel() {

    fun authMobileMsg(mobile: String) {
        launchSupervisor {
            Api.authMobileMsg(mobile)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    postUiHide()
                    // The toast is shown for each value the send request emits, after the dialog
                    // is hidden.
                    showToast(R.string.toast_code_send_ok)
                }
        }
    }

    fun authMobileCode(modeName: String, mobile: String, msgCode: String, ok: (Int?) -> Unit) {
        // Any mode name not listed here matches no branch, so nothing is launched and ok is never
        // called.
        when (modeName) {
            "FORGET_PASSWORD", "ACCOUNT_MANAGER", "MOBILE_LOGIN" -> {
                authMobileCodeAndLogin(modeName, mobile, msgCode, ok)
            }

            "CANCEL_USER", "EDIT_PASSWORD" -> {
                authMobileMsgVerify(modeName, mobile, msgCode, ok)
            }

        }
    }

    private fun authMobileCodeAndLogin(modeName: String, mobile: String, msgCode: String, ok: (Int?) -> Unit) {
        launchSupervisor {
            // Verify the code first, then sign in with the mobile number
            mutableListOf(Api.authMobileMsgVerify(mobile, msgCode), Api.authSigninMobile(mobile, "Android")).asFlow().flattenConcat()
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    // flattenConcat collects the verify flow to its end before the sign-in flow
                    // starts, so every value from both requests arrives here in that order.
                    postUiHide()
                    // Values that are not DataLogin, such as the verify result, match no branch
                    // and are passed over.
                    when {
                        modeName == "MOBILE_LOGIN" && it is DataLogin -> {
                            // The register event is sent only when the server reports a first
                            // registration.
                            if (it.isFirstRegister) {
                                onXasmsEvent(XASMSFetch.USER_REGISTER) {
                                    it.put("register_type", "phone")
                                }
                            }
                            AppData.login(it)
                            postEvent(AppCommon.CODE_LOGIN)
                            ok(null)
                        }

                        modeName == "FORGET_PASSWORD" && it is DataLogin -> {
                            // The user id is handed back without storing the login.
                            ok(it.user.user_id)
                        }

                        modeName == "ACCOUNT_MANAGER" && it is DataLogin -> {
                            AppData.login(it)
                            postEvent(AppCommon.CODE_LOGIN)
                            ok(null)
                        }
                    }

                }
        }
    }

    private fun authMobileMsgVerify(modeName: String, mobile: String, msgCode: String, ok: (Int?) -> Unit) {
        launchSupervisor {
            Api.authMobileMsgVerify(mobile, msgCode)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    when {
                        modeName == "EDIT_PASSWORD" -> {
                            // The id comes from the stored AppData.userId, not from the verify
                            // response.
                            ok(AppData.userId)
                        }

                        modeName == "CANCEL_USER" -> {
                            postEvent(AppCommon.CODE_CANCEL_USER_OK)
                            ok(null)
                        }

                    }
                }
        }
    }

}
