/*
 * Receives Xiaomi push callbacks and turns some of them into WPush events. Arrivals and
 * pass-through messages are only stored in fields and logged. A clicked notification has its "msg"
 * extra parsed by WPushMessageFactory and passed to WPush.clickNotice. A register result is
 * reported to WPush.deviceRegister as either a XIAOMI token or an error. Each of the three message
 * callbacks stores the content and only one target, preferring topic, then alias, then user
 * account.
 */
package com.calravio.push

import android.content.Context
import android.text.TextUtils
import com.calravio.core.utils.LogUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

@Suppress("unused")
class WPushXiaoMiBroadcastReceiver: PushMessageReceiver() {

    private val TAG = "WPushXiaoMiBroadcastReceiver"
    private val mResultCode: Long = -1L
    private var mReason: String? = null
    private var mCommand: String? = null
    private var mMessage: String? = null
    private var mTopic: String? = null
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    private var mRegId: String? = null

    /**
     * The payload comes from content and is parsed and logged here; it is not passed on to WPush.
     */
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage) {
        super.onReceivePassThroughMessage(context, message)
        mMessage = message.content
        // Only the first non-empty of topic, alias and user account is stored. The fields that are
        // not chosen keep any values left by earlier callbacks on this receiver instance.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
        val msg = WPushMessageFactory.stringToMessage(mMessage!!)
        LogUtils.d(TAG, "onReceivePassThroughMessage: ${msg}")
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage) {
        super.onNotificationMessageClicked(context, message)
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
        // The click is dropped when the extras have no "msg" key, so only notifications sent with
        // that extra reach WPush.clickNotice.
        if (message.extra.isEmpty() ||
            !message.extra.containsKey("msg")) {
            LogUtils.d(TAG, "onNotificationMessageClicked, message.extra is null")
            return
        }
        // For clicks the message comes from this extra, not from content as in the pass-through
        // path above.
        val stringMsg = message.extra.get("msg")!!
        val msg = WPushMessageFactory.stringToMessage(stringMsg)
        LogUtils.d(TAG, "onNotificationMessageClicked: ${msg}")
        WPush.clickNotice(msg)
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage) {
        super.onNotificationMessageArrived(context, message)
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
        LogUtils.d(TAG, "onNotificationMessageArrived: $mMessage")
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage) {
        super.onReceiveRegisterResult(context, message)
        val command: String? = message.command
        // These are the first and second command arguments, or null when the list is missing or
        // too short. For example, a one-element list sets cmdArg1 and leaves cmdArg2 null.
        val cmdArg1: String? = if (message.commandArguments == null || message.commandArguments.isEmpty()) null else message.commandArguments[0]
        val cmdArg2: String? = if (message.commandArguments == null || message.commandArguments.size <= 1) null else message.commandArguments[1]
        // Results for other commands leave mRegId unchanged but are still reported below.
        if ("register" == command) {
            // mRegId changes only for a "register" command with result code 0; otherwise it keeps
            // its earlier value, which is null on a new receiver and reported as an error.
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
            }
        }
        LogUtils.d(TAG, "onReceiveRegisterResult regId: $mRegId")
        // A non-null mRegId becomes a XIAOMI token; otherwise an error is built from the result
        // code, so result code 5 gives "register error: 5".
        WPush.deviceRegister(mRegId?.let { WPushDevice.XIAOMI.setToken(it) }
            ?: WPushDevice.XIAOMI.toError("register error: ${message.resultCode}"))
    }

}
