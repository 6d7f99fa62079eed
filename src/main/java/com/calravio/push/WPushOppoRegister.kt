/*
 * Registers and unregisters the device with OPPO push through HeytapPushManager. register checks
 * device support, initializes the SDK and registers with the app key and secret. Only the
 * asynchronous onRegister callback, once it receives a non-empty registerID, hooks up payload
 * parsing, reports the token to WPush and requests notification permission. The other callbacks
 * only log. unregister clears OPPO notifications and then unregisters, and both steps are skipped
 * on unsupported devices.
 */
package com.calravio.push

import android.content.pm.ApplicationInfo
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils

/**
 * OPPO 推送注册
 */
object WPushOppoRegister {

    private val TAG = "WPushOppoRegister"

    /**
     * @param appKey String oppo开放平台“应用信息-AppKey”
     * @param appSecret String “应用信息-AppSecret”
     */
    fun register(appKey: String, appSecret: String) {
        val context = Utils.getApp()
        if (!HeytapPushManager.isSupportPush(context)) {
            LogUtils.w(TAG, "register, this device is not support oppo push")
            return
        }
        LogUtils.d(TAG, "register oppo begin")

        // The debug argument is true only when the app is built debuggable, checked through the
        // FLAG_DEBUGGABLE bit of applicationInfo.flags.
        HeytapPushManager.init(context, context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)

        HeytapPushManager.register(context, appKey, appSecret, object : ICallBackResultService {
            override fun onRegister(code: Int, registerID: String?, packageName: String?, miniPackageName: String?) {
                LogUtils.d(TAG, "onRegister regid: $registerID")
                // 成功拿到 registerId 才能继续
                if (registerID.isNullOrEmpty()) {
                    LogUtils.w(TAG, "register error, registerID is null")
                    return
                }
                // This work happens inside the callback, not after register returns, because the
                // registerID is delivered only here.
                WPushNotifyProxyActivity.addNotifyListener(WPushOppoMsgParseImpl())
                WPush.deviceRegister(WPushDevice.OPPO.setToken(registerID))
                HeytapPushManager.requestNotificationPermission()
            }

            override fun onUnRegister(code: Int, packageName: String, miniPackageName: String?) {
                LogUtils.d(TAG, "onUnRegister code=$code")
            }

            override fun onSetPushTime(code: Int, msg: String) {
                LogUtils.d(TAG, "onSetPushTime")
            }

            override fun onGetPushStatus(code: Int, status: Int) {
                LogUtils.d(TAG, "onGetPushStatus")
            }

            override fun onGetNotificationStatus(code: Int, status: Int) {
                LogUtils.d(TAG, "onGetNotificationStatus")
            }

            override fun onError(code: Int, errorMsg: String, msg: String, packageName: String) {
                // Errors are only logged. Nothing is retried, and WPush never receives a token on
                // this path.
                LogUtils.d(TAG, "register error: $code, $errorMsg")
            }
        })
    }

    fun unregister() {
        if (!HeytapPushManager.isSupportPush(Utils.getApp())) {
            LogUtils.w(TAG, "unregister, this device is not support oppo push")
            return
        }
        HeytapPushManager.clearNotifications()
        HeytapPushManager.unRegister()
        LogUtils.d(TAG, "unregister")
    }
}
