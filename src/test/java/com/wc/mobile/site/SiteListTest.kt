/*
 * Robolectric tests that drive the city list against a fake backend, started before each test and
 * stopped after it. The first test begins at the app's first start with location allowed. It feeds
 * in a position, searches by one character and picks the single match. It then expects the pick
 * stored in AppData.site, MainActivity started and the list finishing. The second test logs in and
 * records 成都 as a recent choice through Api. It then opens the list through Router and expects the
 * recent-picks header in first place, with 成都市 right after it.
 */
package com.wc.mobile.site

import com.wc.mobile.nextStartedIntent
import android.view.View
import android.widget.EditText
import backend.Backend
import com.wc.mobile.MainActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.activity.ActSiteList
import com.wc.mobile.siteOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the city list, from the app's first start to main. */
@RunWith(RobolectricTestRunner::class)
class SiteListTest {
    /**
     * Assigned in start and used by stop, so it is always set before any test body runs.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        allowLocation()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    @Test
    fun firstStartLocatesSearchesAndSavesTheCityThenGoesToMain() {
        val list = firstStart()
        // Waits for the loaded list to show 成都; only after that is a position fed in.
        waitUntil { "成都" in list.texts }
        locate(116.40, 39.90)
        // The safe cast turns any state that is not a DataSite into null, so the wait keeps
        // polling until the position has resolved to 北京市.
        waitUntil { (list.mVM.locationState.value as? DataSite)?.name == "北京市" }

        list.findViewById<EditText>(R.id.et_search)!!.setText("杭")
        val found = list.findViewById<View>(R.id.rv_search)!!
        // Both the view model's result and the rendered rows must agree: exactly one match, 杭州市,
        // for the input 杭, and a row showing 杭州.
        waitUntil { list.mVM.searchList.value?.map { it.name } == listOf("杭州市") && "杭州" in found.texts() }
        clickText(found, "杭州")

        // Picking a search result starts MainActivity, stores the site and finishes the list, and
        // all three effects are checked.
        assertEquals(MainActivity::class.java.name, nextStartedIntent().component!!.className)
        assertEquals("杭州市", AppData.site!!.name)
        assertTrue(list.isFinishing)
    }

    @Test
    fun aLoggedInUserSeesTheCitiesLastChosenFirst() {
        login()
        // Blocks until the submit flow's first emission, so the backend has recorded 成都 before the
        // list loads.
        runBlocking { Api.cityFtprtSubmit(siteOf("成都").id).first() }
        Router.siteList("/app/main").start()
        val list = nextStartedActivity<ActSiteList>()

        val recent = list.getString(com.wc.mobile.resource.R.string.last_select_sites)
        // The first item is the header string, not a DataSite, so the chosen city must sit at
        // index 1.
        waitUntil { list.mVM.list.value?.firstOrNull() == recent && recent in list.texts }
        assertEquals("成都市", (list.mVM.list.value!![1] as DataSite).name)
    }
}
