/*
 * Checks push for the signed-in user 1: the socket connection, the notifications that notices
 * raise, and the vendor token flow. The app is started from StartActivity and runs until WPush
 * reports CONNECT_OK. The test then lets more than the ping wait pass and checks that no second
 * connection was made. Comments by user 2 are sent as plain HTTP POSTs straight to the backend,
 * and each one must raise its own notification whose tap opens the commented info.
 */
package com.wc.mobile.message

import com.wc.mobile.siteOf
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import backend.Backend
import backend.pushCounts
import com.calravio.core.network.XSocketState
import com.calravio.push.WPush
import com.calravio.push.WPushHuaweiMessageService
import com.wc.mobile.MainActivity
import com.wc.mobile.StartActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.activity.ActInfoShow
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** J34: user 1 (阿杭) connected to the push socket from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.startPrivateTip = true
        AppData.site = siteOf("杭州")
        login()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /** User 2 comments on info [contentId] of user 1 from their own phone. */
    private fun commentByUser2(contentId: Int) {
        // The body field is itself JSON text, hence the escaped quotes, and the whole param is
        // URL-encoded for the query string.
        val param = URLEncoder.encode("""{"user_id":2,"content_id":$contentId,"body":"{\"text\":\"还在吗\"}"}""", "UTF-8")
        val call = URL(backend.url + "api/generic/service?api_name=info.cmnt.v2&param=$param").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        // Reading the response sends the request and waits for the backend to answer.
        call.inputStream.use { it.readBytes() }
    }

    @Test
    fun theSocketStaysConnectedAndANoticeShowsANotificationWhoseTapOpensTheInfo() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        nextStartedActivity<MainActivity>()
        // Waits for the socket state CONNECT_OK and for the second value of the backend's counts
        // for user 1 to be 1.
        waitUntil { WPush.state.value == XSocketState.CONNECT_OK && backend.pushCounts(1).second == 1 }
        // Past the 2 s a ping waits for its pong: still the first connection.
        repeat(60) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Both counts are still 1, so the socket did not reconnect.
        assertEquals(1 to 1, backend.pushCounts(1))
        assertEquals(XSocketState.CONNECT_OK, WPush.state.value)

        commentByUser2(2)
        val notifications = shadowOf(
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )
        waitUntil { notifications.allNotifications.isNotEmpty() }
        // Exactly one notification so far; it is kept to be tapped later.
        val notification = notifications.allNotifications.single()
        assertEquals("西湖边的猫", shadowOf(notification).contentTitle)
        // A newer notice (on info 5) leaves the older notification its own intent.
        commentByUser2(5)
        // The second notice adds a notification instead of replacing the first.
        waitUntil { notifications.allNotifications.size == 2 }

        // Tapping the first notification must open info 2, the target of the first comment, whose
        // id is passed as a string extra.
        notification.contentIntent.send()
        val info = nextStartedIntent()
        assertEquals(ActInfoShow::class.java.name, info.component!!.className)
        assertEquals("2", info.getStringExtra(RouteParam.ID))
    }

    @Test
    fun eachNewVendorTokenReachesTheRegistrationFlow() {
        val tokens = ArrayList<String>()
        // The collector runs on Dispatchers.Default, so both sides guard the list with
        // synchronized; a null registration is stored as an empty string.
        val collector = CoroutineScope(Dispatchers.Default).launch { WPush.deviceRegister.collect { synchronized(tokens) { tokens += it?.getToken() ?: "" } } }
        // setupService creates the vendor message service and runs its onCreate.
        val service = Robolectric.setupService(WPushHuaweiMessageService::class.java)
        service.onNewToken("token-1")
        waitUntil { synchronized(tokens) { tokens.lastOrNull() == "token-1" } }
        service.onNewToken("token-2")
        waitUntil { synchronized(tokens) { tokens.lastOrNull() == "token-2" } }
        // Cancelling keeps the collector from outliving the test.
        collector.cancel()
    }
}
