package com.calravio.push

import android.content.Intent
import com.calravio.core.utils.LogUtils

/**
 * 从 vivo 通知点击的 Intent 中解析推送消息
 */
class WPushVivoMsgParseImpl : WPushNotifyProxyActivity.INotifyListener {
    private val tag: String = "WPushVivoMsgParseImpl"

    /**
     * Returns the vivo_payload extra. Returns null if the intent or extra is absent or reading
     * extras throws.
     */
    override fun parseMsgFromIntent(intent: Intent?): String? {
        if (intent == null) {
            LogUtils.d(tag, "parseMsgFromIntent null")
            return null
        }
        var msgContent: String? = null
        try {
            msgContent = intent.getStringExtra("vivo_payload")
            LogUtils.d(tag, "parseMsgFromIntent: $msgContent")
        } catch (t: Throwable) {
            LogUtils.w(tag, "parseMsgFromIntent", t)
        }
        return msgContent
    }
}
