/*
 * A Robolectric test of a user's record screen against a local backend, with a user logged in
 * before it. Reading info 1 through the API records a browse, then the record route obtained from
 * the info service opens the screen. The test checks that the browsed info and its theme tab
 * appear, that collecting it from its detail screen keeps it listed, and that removing it empties
 * both the screen and the backend's browse list.
 */
package com.wc.mobile.info

import android.view.View
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.info.activity.ActInfoRecord
import com.wc.mobile.info.activity.ActInfoShow
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.clickText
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
import org.robolectric.RobolectricTestRunner

/** J19: the records of a user; here what was browsed. */
@RunWith(RobolectricTestRunner::class)
class InfoRecordTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        login()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    @Test
    fun aBrowsedInfoListsUnderBrowseAndRemovingItEmptiesTheList() {
        // Reading an info, as its detail screen does, records the browse.
        runBlocking { Api.infoDetail(1) }
        // The info service comes from ARouter and returns the record route for the logged-in user;
        // the !! fails the test if no route is returned.
        ARouter.getInstance().navigation(ServiceInfo::class.java).routeInfoRecord(AppData.userId, 4)!!.start()
        val record = nextStartedActivity<ActInfoRecord>()

        waitUntil { "西湖边的早餐店推荐" in record.texts }
        // The clear button is shown once the list holds a record.
        assertTrue(record.findViewById<View>(R.id.btn_clear)!!.isShown)
        // The tabs: all that was browsed, then its themes.
        assertTrue(record.findViewById<View>(R.id.tab_layout)!!.texts().containsAll(listOf("美食")))
        // Collecting it from its detail screen keeps it in the browsed list.
        clickText(record.window.decorView, "西湖边的早餐店推荐")
        val show = nextStartedActivity<ActInfoShow>()
        waitUntil { "西湖边的早餐店推荐" in show.texts }
        show.findViewById<View>(R.id.action_collect)!!.performClick()
        // Waits until the backend holds the collect before checking that the record screen still
        // lists the info.
        waitUntil { (1 to 1) in backend.collects }
        assertTrue("西湖边的早餐店推荐" in record.texts)
        // The action button of the only record removes it.
        record.findViewById<View>(R.id.action)!!.performClick()

        waitUntil { "西湖边的早餐店推荐" !in record.texts }
        // The server's browse list must be empty too, not just the screen.
        assertEquals(0, runBlocking { Api.infoUserBrowse().first() }!!.universal_contents.size)
    }
}
