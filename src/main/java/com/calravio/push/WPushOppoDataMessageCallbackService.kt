/*
 * OPPO SDK callback service for data messages. Each message goes to the base class's
 * processMessage and is then logged in its string form.
 */
package com.calravio.push

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.calravio.core.utils.LogUtils

/**
 * OPPO 消息回调
 */
class WPushOppoDataMessageCallbackService : DataMessageCallbackService() {
    override fun processMessage(context: Context?, message: DataMessage) {
        super.processMessage(context, message)
        LogUtils.d("WPushOppoDataMessageCallbackService",  "processMessage: $message")
    }
}
