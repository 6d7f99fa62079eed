/*
 * Handles taps on notifications posted by WPushNotifyUtils: it rebuilds the push message from the
 * broadcast Intent and passes it to WPush.clickNotice.
 */
package com.calravio.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val message = WPushMessageFactory.intentToMessage(intent)
        WPush.clickNotice(message)
    }
}
