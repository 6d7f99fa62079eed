/*
 * Activity launched from push notification clicks. Each Intent, from onCreate or onNewIntent, goes
 * through WPushMessageFactory.intentToMessage; a parsed message goes to WPush.clickNotice, and an
 * unparseable one finishes the activity at once. It also finishes whenever it stops, so it does
 * not linger once hidden. The companion keeps a lazily created set of INotifyListener parsers
 * registered by push providers.
 */
package com.calravio.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calravio.core.utils.LogUtils
import java.util.HashSet

class WPushNotifyProxyActivity : Activity() {

    private val TAG = "WPushNotifyProxyActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "onCreate()")
        val intent = intent
        onMessage(intent)
    }

    override fun onStart() {
        super.onStart()
    }

    private fun onMessage(intent: Intent) {
        LogUtils.d(TAG, "onMessage()")
        val message = WPushMessageFactory.intentToMessage(intent)
        if (message != null) {
            WPush.clickNotice(message)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.d(TAG, "onNewIntent()")
        onMessage(intent)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop()")
        // Finishing here closes the activity as soon as it leaves the screen, e.g. after
        // clickNotice opens another screen.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy()")
    }

    interface INotifyListener {
        fun parseMsgFromIntent(intent: Intent?): String?
    }

    companion object {

        /**
         * Stays null until the first addNotifyListener call; as a set, adding the same instance
         * again keeps a single entry.
         */
        var notifyListeners: MutableSet<INotifyListener>? = null

        @JvmStatic
        fun addNotifyListener(listener: INotifyListener) {
            if (notifyListeners == null) {
                notifyListeners = HashSet()
            }
            notifyListeners!!.add(listener)
        }
    }
}
