/*
 * Switches Huawei HMS push on or off, but only on Huawei-made devices. register runs inside a
 * coroutine on WPushSocket.mScope: it adds the Huawei intent parser, reads the app id from
 * manifest meta-data, fetches an HMS token, turns HMS push on and reports the token through
 * WPush.deviceRegister. A missing app id, a token exception or an empty token ends the flow before
 * WPush is told anything. unRegister only turns HMS push off and logs the outcome.
 */
package com.calravio.push

import android.content.pm.PackageManager
import android.os.Build
import com.huawei.hms.push.HmsMessaging
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.launch

object WPushHuaweiRegister {

    private const val TAG = "WPushHuaweiRegister"

    fun register() {
        // MANUFACTURER is lowercased, so "HUAWEI" and "Huawei" both become "huawei" and pass,
        // while a maker such as "HONOR" is rejected.
        val brand = Build.MANUFACTURER.lowercase()
        if (brand != "huawei") {
            LogUtils.w(TAG, "register, this device is not support huawei push")
            return
        }
        WPushSocket.mScope.launch {
            val context = Utils.getApp()
            // 通过 Intent 解析华为通知消息
            WPushNotifyProxyActivity.addNotifyListener(WPushHuaweiMsgParseImpl())
            // 从 AndroidManifest.xml 中获取 app_id 参数
            val pm = Utils.getApp().packageManager
            // GET_META_DATA is needed, otherwise metaData is not filled in and the app id cannot
            // be read.
            val info = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = info.metaData
            val getAppId = bundle.getString("com.huawei.hms.client.appid")
            // The manifest value may carry an "appid=" prefix, which is stripped, e.g.
            // "appid=12345" becomes "12345"; a null or empty value becomes "" and stops
            // registration below.
            val appId = if (!getAppId.isNullOrEmpty()) getAppId.replace("appid=", "") else ""
            if (appId.isEmpty()) {
                LogUtils.w(TAG, "register error: token is null")
                return@launch
            }
            LogUtils.d(TAG, "register appId: ${appId}")

            val token = try {
                if (appId.isEmpty()) {
                    HmsInstanceId.getInstance(context).token
                } else {
                    // The token is requested for this app id with the "HCM" scope; any exception
                    // is logged and ends registration.
                    HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                }
            } catch (e: Exception) {
                LogUtils.w(TAG, "register error: ${e.message}")
                return@launch
            }
            if (token.isNullOrEmpty()) {
                LogUtils.w(TAG, "register error: token is null")
                return@launch
            }
            LogUtils.d(TAG, "register token: ${token}")
            // turnOnPush completes asynchronously; its result is only logged, and the
            // deviceRegister call below runs without waiting for it.
            val task = HmsMessaging.getInstance(context).turnOnPush()
            task.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // 打开 HMS 推送开关成功。
                    LogUtils.d(TAG, "turnOnPush successfully.")
                } else {
                    // 打开 HMS 推送开关失败。
                    LogUtils.w(TAG, "turnOnPush failed.")
                }
            }

            WPush.deviceRegister(WPushDevice.HUAWEI.setToken(token))
        }
    }

    fun unRegister() {
        val brand = Build.MANUFACTURER.lowercase()
        if (brand != "huawei") {
            LogUtils.w(TAG, "unRegister, this device is not support huawei push")
            return
        }
        // Turning push off reports nothing to WPush; success or failure only reaches the log.
        val task = HmsMessaging.getInstance(Utils.getApp()).turnOffPush()
        task.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                LogUtils.d(TAG, "unRegister, turnOnPush successfully.")
            } else {
                LogUtils.w(TAG, "unRegister, turnOnPush failed.")
            }
        }
    }
}
