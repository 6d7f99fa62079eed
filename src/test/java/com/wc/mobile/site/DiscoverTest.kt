/*
 * Opens main through CommonRouter, switches to the discover tab, and checks the apps the backend
 * lists for the city set before each test. It then taps one app and checks the info list intent
 * that the tap starts, including the app's code.
 */
package com.wc.mobile.site

import com.wc.mobile.nextStartedIntent
import com.wc.mobile.siteOf
import android.view.View
import backend.Backend
import com.wc.mobile.MainActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.activity.ActInfoListIndex
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.fragment.FragDiscover
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the discover tab of main. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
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

    @Test
    fun theTabListsTheAppsOfTheCityAndOneOpensItsInfoList() {
        CommonRouter.main().start()
        val main = nextStartedActivity<MainActivity>()
        // The tab's fragment exists only after the tab is clicked, so exactly one FragDiscover is
        // looked up afterwards.
        main.findViewById<View>(com.wc.mobile.R.id.tab_fa_xian)!!.performClick()
        val discover = main.supportFragmentManager.fragments.filterIsInstance<FragDiscover>().single()

        // "招聘" on screen shows that the list has loaded.
        waitUntil { "招聘" in discover.requireView().texts() }
        // The adapter's order is checked as well as its entries.
        assertEquals(listOf("同城", "闲置", "租房", "招聘", "美食"), discover.mAdapter.items.map { it.name })
        // The city's own app shows the city's avatar.
        assertEquals("site/1.png", discover.mAdapter.items.first().logo_url)

        // clickText taps the nearest clickable ancestor of the text, as a user's tap would.
        clickText(discover.requireView(), "招聘")
        val intent = nextStartedIntent()
        assertEquals(ActInfoListIndex::class.java.name, intent.component!!.className)
        // The tapped app's code, jobs, reaches the info list.
        assertEquals("jobs", intent.getStringExtra(RouteParam.CODE))
    }
}
