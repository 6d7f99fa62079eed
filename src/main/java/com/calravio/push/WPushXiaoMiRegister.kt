/*
 * Registers and unregisters Xiaomi push, but only on devices whose manufacturer is xiaomi or redmi
 * in any letter case. register() adds the Xiaomi message parser to WPushNotifyProxyActivity before
 * asking MiPushClient to register. The result arrives later through the SDK's receiver callbacks.
 * unregister() clears Xiaomi notifications and then unregisters.
 */
package com.calravio.push

import android.os.Build
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils
import com.xiaomi.mipush.sdk.MiPushClient

object WPushXiaoMiRegister {

    private const val TAG = "WPushXiaoMiRegister"

    /**
     * 注册
     * @param appId
     * @param appKey
     */
    fun register(appId: String, appKey: String) {
        // The name is lowercased first, so "Xiaomi" and "Redmi" both pass; any other manufacturer
        // returns before anything is set up.
        if (android.os.Build.MANUFACTURER.lowercase() != "xiaomi" &&
            android.os.Build.MANUFACTURER.lowercase() != "redmi") {
            LogUtils.w(TAG, "register, this device is not support xiaomi push")
            return
        }
        LogUtils.w(TAG, "register begin")
        WPushNotifyProxyActivity.addNotifyListener(WPushXiaoMiMsgParseImpl())
        MiPushClient.registerPush(Utils.getApp(), appId, appKey)
    }

    /**
     * 解注册
     */
    fun unregister() {
        // This uses the same manufacturer test as register(), so other devices only log the call.
        if (android.os.Build.MANUFACTURER.lowercase() == "xiaomi" ||
            android.os.Build.MANUFACTURER.lowercase() == "redmi") {
            val context = Utils.getApp()
            //清除状态栏通知
            MiPushClient.clearNotification(context)
            MiPushClient.unregisterPush(context)
            LogUtils.w(TAG, "unregister")
        } else {
            LogUtils.w(TAG, "unregister, this device is not support xiaomi push")
        }
    }

}
