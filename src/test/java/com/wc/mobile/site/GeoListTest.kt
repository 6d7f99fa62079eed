/*
 * Checks the district dialog that the site service returns for a city code. The dialog is shown
 * over a theme list activity and lists the city's districts. A tapped district comes back as a
 * CODE_GEO_CHECK event on the app's LiveEventBus key, and the dialog then closes. Events are
 * collected by an observer registered before the dialog is shown.
 */
package com.wc.mobile.site

import com.wc.mobile.siteOf
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.site.activity.ActThemeList
import com.wc.mobile.site.dialog.DialogGeoList
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J5: the district picker of a city. */
@RunWith(RobolectricTestRunner::class)
class GeoListTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.site = siteOf("杭州")
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    @Test
    fun theDistrictsOfTheCityListAndThePickIsHandedBack() {
        // The theme list only serves as a host whose fragment manager shows the dialog.
        val host = Robolectric.buildActivity(ActThemeList::class.java).setup().get()
        val picks = mutableListOf<DataSite>()
        // observeForever needs no lifecycle owner; events with other codes are ignored.
        LiveEventBus.get<XEvent>(AppCommon.LIVE_EVENT_BUS_KEY_WC).observeForever {
            if (it.code == AppCommon.CODE_GEO_CHECK) picks += it.arg0 as DataSite
        }
        // As the editor opens it: the dialog the site service resolves for the city.
        val dialog = ARouter.getInstance().navigation(ServiceSite::class.java).routerGeoList(330100, "杭州") as DialogGeoList
        dialog.show(host.supportFragmentManager)

        // The rows load after the dialog is shown, so the test waits for it to be resumed and for
        // all four names to appear.
        waitUntil { dialog.isResumed && dialog.mBinding.xRv.texts().containsAll(listOf("上城区", "拱墅区", "西湖区", "滨江区")) }
        // Exactly four rows, no extra ones.
        assertEquals(4, dialog.mBinding.xRv.items.size)
        clickText(dialog.mBinding.xRv, "西湖区")

        waitUntil { picks.isNotEmpty() }
        // The pick carries the tapped district's code.
        assertEquals(330106, picks.single().code)
        // The dialog removes itself after the pick.
        waitUntil { !dialog.isAdded }
    }
}
