/*
 * Checks the message tab's unread badge and its notice categories. A comment is posted as user 2
 * on an info of user 1, then user 1 is signed in. The app is started from StartActivity with
 * AppData.startPrivateTip set, and the test takes the MainActivity it starts. The test reads the
 * badge, opens the tab, checks the row layout against the avatar, and taps the category. It then
 * checks that the badge hides and that the backend marks the notice read.
 */
package com.wc.mobile.message

import com.wc.mobile.siteOf
import android.view.View
import android.widget.TextView
import backend.Backend
import com.wc.mobile.MainActivity
import com.wc.mobile.R as AppR
import com.wc.mobile.StartActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.login
import com.wc.mobile.message.activity.ActNoticeList
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.clickText
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.site.texts
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.wc.mobile.info.Api as InfoApi

/** J32: the message tab of user 1 (阿杭), with a notice made by user 2. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.startPrivateTip = true
        AppData.site = siteOf("杭州")
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /** Does [action] signed in as user 2 (西湖边的猫), then signs user 1 in. */
    private fun asUser2(action: suspend () -> Unit) {
        // The action runs while user 2 is signed in; signing user 1 in afterwards makes the rest
        // of the test act as user 1.
        login("13800000002")
        runBlocking { action() }
        login()
    }

    @Test
    fun aCommentOnMyInfoShowsUnreadInTheMessageTabAndOpeningItClearsTheCount() {
        // first() runs the call's flow once and waits for it to finish before the app starts.
        asUser2 { InfoApi.infoCmnt(2, text = "还能便宜吗").first() }
        Robolectric.buildActivity(StartActivity::class.java).setup()
        val main = nextStartedActivity<MainActivity>()
        val badge = main.findViewById<TextView>(AppR.id.message_num)!!
        waitUntil { badge.isShown }
        // One comment gives an unread count of 1.
        assertEquals("1", badge.text.toString())

        main.findViewById<View>(AppR.id.tab_message)!!.performClick()
        waitUntil { "闲置" in main.texts }
        // The category's name (and the time beside it) sit above the middle of its avatar, the preview below.
        val names = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "闲置", View.FIND_VIEWS_WITH_TEXT) }
        val name = names.single { it.id == R.id.title }
        val row = name.parent as View
        val avatar = row.requireViewById<View>(R.id.avatar)
        // For an avatar from 100 to 161, middle is 130 by integer division; the name must end
        // below 100 and at most at 131, and the subtitle must start at 130 or lower.
        val middle = (avatar.top + avatar.bottom) / 2
        assertTrue(name.bottom > avatar.top && name.bottom <= middle + 1 && row.requireViewById<View>(R.id.sub_title).top >= middle)
        clickText(main.window.decorView, "闲置")

        val intent = nextStartedIntent()
        assertEquals(ActNoticeList::class.java.name, intent.component!!.className)
        // The tapped category is passed on by its code, idle.
        assertEquals("idle", intent.getStringExtra(RouteParam.CODE))
        waitUntil { !badge.isShown }
        // The backend holds one notice, and it is now read.
        assertEquals(listOf(true), backend.notices.map { it.read })
    }
}
