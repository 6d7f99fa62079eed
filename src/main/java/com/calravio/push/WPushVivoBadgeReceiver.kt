package com.calravio.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calravio.core.utils.LogUtils

/**
 * vivo 桌面角标
 * Receives the unread count of the message box (local broadcast
 * msg.action.ACTION_MPM_MESSAGE_BOX_UNREAD, extra tipNumber) and shows it on the app icon
 * through the vivo launcher's badge broadcast.
 */
class WPushVivoBadgeReceiver : BroadcastReceiver() {

    private val TAG = "WPushVivoBadgeReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        val number = intent.getIntExtra("tipNumber", 0)
        LogUtils.d(TAG, "onReceive unread: $number")
        // The launcher matches the badge by package and launcher activity.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val className = launchIntent?.component?.className
        if (className.isNullOrEmpty()) {
            LogUtils.w(TAG, "onReceive, no launcher activity")
            return
        }
        val badgeIntent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
        badgeIntent.putExtra("packageName", context.packageName)
        badgeIntent.putExtra("className", className)
        badgeIntent.putExtra("notificationNum", number)
        // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND (hidden), so the launcher gets it on Android 8+.
        badgeIntent.addFlags(0x01000000)
        context.sendBroadcast(badgeIntent)
    }
}
