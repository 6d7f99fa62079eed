/*
 * Pulls the raw push payload from a notification-click Intent's "extras" string extra, returning
 * null with a warning log when the Intent is missing or reading it throws.
 */
package com.calravio.push

import android.content.Intent
import com.calravio.core.utils.LogUtils

class WPushHuaweiMsgParseImpl : WPushNotifyProxyActivity.INotifyListener {

    override fun parseMsgFromIntent(intent: Intent?): String? {
        if (intent == null) {
            LogUtils.w("WPushHuaweiMsgParseImpl", "parseMsgFromIntent null")
            return null
        }

        return try {
            // getStringExtra yields null when the extra is absent or holds a non-String value.
            val msg = intent.getStringExtra("extras")
            msg
        } catch (t: Throwable) {
            LogUtils.w("WPushHuaweiMsgParseImpl", "parseMsgFromIntent error: ", t)
            null
        }
    }
}
