/*
 * Turns vivo push on for the app, registers its token, and turns push off again. register() checks
 * device support, adds the vivo message parser to WPushNotifyProxyActivity, initializes PushClient
 * and then turns push on. Only when that callback reports state 0 does it ask for the registration
 * id and pass a non-empty one to WPush.deviceRegister as a VIVO device. It also registers a local
 * broadcast receiver for unread message-box counts and keeps it in badgeReceiver so that
 * unregister() can remove it before turning push off.
 */
package com.calravio.push

import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils

object WPushVivoRegister {

    private const val TAG = "WPushVivoRegister"

    private var badgeReceiver: WPushVivoBadgeReceiver? = null


    /**
     * 注册
     */
    fun register() {
        val context = Utils.getApp()
        // Unsupported devices stop here, so neither the notify listener nor the badge receiver is
        // set up.
        if (!PushClient.getInstance(context).isSupport) {
            LogUtils.w(TAG, "register, this device is not support vivo push")
            return
        }
        LogUtils.d(TAG, "register start")
        WPushNotifyProxyActivity.addNotifyListener(WPushVivoMsgParseImpl())
        // initialize is called before turnOnPush and getRegId below, so the client is configured
        // before either request.
        PushClient.getInstance(context).initialize(PushConfig.Builder().build())

        val turnOnPushCallback = IPushActionListener{
            LogUtils.d(TAG, "turnOnPush state: $it")
            // Only state 0 leads to the registration id query; any other state is just logged, and
            // no token is registered.
            if (it == 0) {
                val regIdCallback = object : IPushQueryActionListener {
                    override fun onSuccess(regId: String) {
                        // An empty id is dropped without a register call, and a failed query is
                        // only logged in onFail.
                        if (!TextUtils.isEmpty(regId)) {
                            WPush.deviceRegister(WPushDevice.VIVO.setToken(regId))
                        }
                    }
                    override fun onFail(integer: Int) {
                        LogUtils.w(TAG, "register error: $integer")
                    }
                }
                PushClient.getInstance(context).getRegId(regIdCallback)
            }
        }
        PushClient.getInstance(context).turnOnPush(turnOnPushCallback)

        // 使用广播监听
        badgeReceiver = WPushVivoBadgeReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("msg.action.ACTION_MPM_MESSAGE_BOX_UNREAD")
        // The receiver only hears broadcasts sent through LocalBroadcastManager inside this
        // process with exactly this action.
        LocalBroadcastManager.getInstance(context).registerReceiver(badgeReceiver!!, intentFilter)
    }

    /**
     * 反注册
     */
    fun unregister() {
        val context = Utils.getApp()
        if (!PushClient.getInstance(context).isSupport) {
            LogUtils.w(TAG, "unregister, this device is not support vivo push")
            return
        }
        // Skipped while badgeReceiver is null, for example when register() has not run yet.
        badgeReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
        PushClient.getInstance(context).turnOffPush {//关闭推送
            LogUtils.d(TAG, "unregister turnOffPush state: $it")
        }
    }
}
