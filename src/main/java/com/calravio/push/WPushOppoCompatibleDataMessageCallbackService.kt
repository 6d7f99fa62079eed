/*
 * Receives OPPO data messages through the SDK's compatible callback service. The base class
 * processes each message first, and then it is logged; nothing else is done here.
 */
package com.calravio.push

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.calravio.core.utils.LogUtils

/**
 * OPPO 兼容低版本高版本的消息
 */
class WPushOppoCompatibleDataMessageCallbackService : CompatibleDataMessageCallbackService() {

    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context, message)
        LogUtils.d("WPushOppoCompatibleDataMessageCallbackService", "processMessage:$message")
    }
}
