/*
 * Receives HMS push service callbacks, but acts only when a new token arrives. It reports the
 * token to WPush.deviceRegister as a HUAWEI device, or as a HUAWEI error when the token is empty.
 * Every other override just defers to HmsMessageService.
 */
package com.calravio.push

import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.calravio.core.utils.LogUtils

class WPushHuaweiMessageService : HmsMessageService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
    }

    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.d("WPushHuaweiMessageService", "onNewToken: $token")
        // TextUtils.isEmpty is true for both null and "", so either case goes to the error branch
        // instead of registering a blank token.
        if (!TextUtils.isEmpty(token)) {
            WPush.deviceRegister(WPushDevice.HUAWEI.setToken(token))
        } else {
            WPush.deviceRegister(WPushDevice.HUAWEI.toError("onNewToken error: token is null"))
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
