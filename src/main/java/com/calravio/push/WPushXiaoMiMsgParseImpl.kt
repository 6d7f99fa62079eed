/*
 * Pulls the Xiaomi message text out of an Intent for WPushNotifyProxyActivity. It returns the
 * content of the MiPushMessage serialized under "key_message", or null when there is none.
 */
package com.calravio.push

import android.content.Intent
import com.calravio.core.utils.LogUtils
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 小米推送消息处理
 */
class WPushXiaoMiMsgParseImpl : WPushNotifyProxyActivity.INotifyListener {

    override fun parseMsgFromIntent(intent: Intent?): String? {
        // A null intent or a missing extra gives null through the safe call and the nullable cast.
        val miPushMessage = intent?.getSerializableExtra("key_message") as MiPushMessage?
        if (miPushMessage == null) {
            LogUtils.w("WPushXiaoMiMsgParseImpl", "parseMsgFromIntent error, not find key_message")
            return null
        }
        val content = miPushMessage.content
        LogUtils.d("WPushXiaoMiMsgParseImpl", "parseMsgFromIntent: $content")
        return content
    }
}
