/*
 * Entry point of the push module. It re-exposes the socket's connection, message and debug flows
 * as read-only flows, and adds its own flows for notice clicks and device registration. It shows
 * notifications and turns a click into an outcome chosen by the message's action code. Emissions
 * onto its flows are launched in WPushSocket's coroutine scope. It also starts the socket
 * connection and tears down notifications, the socket and each vendor registration.
 */
package com.calravio.push

import android.content.Intent
import android.net.Uri
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.DeviceUtils
import com.calravio.core.utils.GsonUtils
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object WPush {

    private val TAG = "WPush"

    /**
     * Holds the last notice clicked with action 0. As a StateFlow it keeps only the latest value
     * and does not deliver a message equal to the current one again.
     */
    private val oNoticeClick = MutableStateFlow<WPushMessage?>(null)
    /**
     * Each brand is one shared object, so a new token is an equal value; a SharedFlow still
     * delivers it, where a StateFlow would not.
     */
    internal val onDeviceRegister = MutableSharedFlow<WPushDevice?>(replay = 1)

    /**
     * Computed once when the object is first used, then returned by getDeviceId.
     */
    private val deviceId = DeviceUtils.getUniqueDeviceId()
    val state get() = WPushSocket.onState.asStateFlow()
    val message get() = WPushSocket.onMessage.asStateFlow()
    val debugMessage get() = WPushSocket.onDebugMessage.asStateFlow()
    val noticeClick: StateFlow<WPushMessage?> get() = oNoticeClick.asStateFlow()
    val deviceRegister: SharedFlow<WPushDevice?> get() = onDeviceRegister.asSharedFlow()

    fun getDeviceId(): String {
        return this.deviceId
    }

    /**
     * The whole message is serialized to JSON and passed along as the notification's payload.
     */
    fun showNotice(message: WPushMessage) {
        WPushNotifyUtils.showNotify(
            AppUtils.getAppPackageName(),
            message.title,
            message.content,
            message.icon,
            GsonUtils.toJson(message)
        )
    }

    /**
     * The early returns for an empty or non-web action_uri skip the clearAll at the end. An action
     * code outside 0 to 3 starts nothing but still clears notifications.
     */
    fun clickNotice(message: WPushMessage?) {
        val context = Utils.getApp()

        // Both launch branches use a non-null assertion on getLaunchIntentForPackage, which throws
        // if the app has no launch activity.
        when {
            /* 当操作字段为空时 , 打开app */
            message == null -> {
                /* 打开应用app */
                val intent =
                    context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                // REORDER_TO_FRONT brings an existing instance of the launch activity forward.
                // NEW_TASK is needed to start an activity from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            message.action == 0 -> {
                /* 0 不跳转,业务层处理 */
                WPushSocket.mScope.launch {
                    oNoticeClick.emit(message)
                }
            }

            message.action == 1 -> {
                /* 打开应用app */
                val intent =
                    context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (message.action != 0) {
                    // The clicked message travels with the intent under the push_message extra
                    // key.
                    intent.putExtra("push_message", message)
                }
                context.startActivity(intent)
            }

            message.action == 2 -> {

                /* 跳转到应用指定页面*/
                if (message.action_uri.isEmpty()) {
                    LogUtils.d(TAG, "clickNotice error, 2 action_uri is null")
                    return
                }
                // Builds an implicit intent whose action is action_uri. It is limited to this
                // app's package, so only its own components can match.
                val intent = Intent()
                intent.action = message.action_uri
                intent.setPackage(context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (message.action != 0) {
                    intent.putExtra("push_message", message)
                }
                context.startActivity(intent)
            }

            message.action == 3 -> {
                /* 使用系统浏览器打开*/
                if (message.action_uri.isEmpty()) {
                    LogUtils.d(TAG, "clickNotice error, 3 action_uri is null")
                    return
                }
                /*跳转外部*/
                if (message.action_uri.isNotEmpty()) {
                    val uri: Uri = Uri.parse(message.action_uri)
                    // The scheme is lowercased before the check, so HTTPS passes. A missing scheme
                    // or any other scheme is rejected.
                    val scheme = uri.scheme?.lowercase()
                    if (scheme != "http" && scheme != "https") {
                        LogUtils.d(TAG, "clickNotice error, 3 action_uri is not a web address")
                        return
                    }
                    /* 把网络地址通过VIEW方式显示出来 */
                    val openUrl = Intent(Intent.ACTION_VIEW, uri)
                    openUrl.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(openUrl)
                }
            }
        }

        WPushNotifyUtils.clearAll()
    }

    fun deviceRegister(device: WPushDevice) {
        LogUtils.d(TAG, "deviceRegister: $device")
        // Emitted from the socket scope. With a replay of one, a collector that subscribes later
        // still receives the latest device.
        WPushSocket.mScope.launch {
            onDeviceRegister.emit(device)
        }
    }

    fun register(url: String, appId: String, userId: String, token: String) {
        WPushSocket.startConnect(url, appId, userId, token)
    }

    /**
     * Order: notifications are cleared, then the socket is stopped, then each vendor registration
     * is dropped.
     */
    fun unregister() {
        WPushNotifyUtils.clearAll()
        WPushSocket.stopConnect()

        /** 注销推送 */
        WPushHuaweiRegister.unRegister()
        WPushVivoRegister.unregister()
        WPushOppoRegister.unregister()
        WPushXiaoMiRegister.unregister()
    }
}
