package com.wc.mobile.info

import com.wc.mobile.siteOf
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import backend.Backend
import backend.SiteTheme
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.info.activity.ActInfoSearch
import com.wc.mobile.info.fragment.FragSearchInfoPage
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.texts
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

/** J20: search by title, in the city or in all areas. */
@RunWith(RobolectricTestRunner::class)
class InfoSearchTest {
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
    fun aTitleFindsItsInfosInTheCityOrInAllAreas() {
        ARouter.getInstance().navigation(ServiceInfo::class.java).routeInfoSearch()!!.start()
        val search = nextStartedActivity<ActInfoSearch>()
        waitUntil { search.findViewById<View>(R.id.tab_layout)!!.texts().containsAll(listOf("全部", "闲置", "美食", search.getString(com.wc.mobile.resource.R.string.text_space))) }
        val all = search.supportFragmentManager.fragments.filterIsInstance<FragSearchInfoPage>().first()
        val input = search.findViewById<EditText>(R.id.et_search)!!

        input.setText("早餐")
        // The whole list may show first, when the themes came in after the debounce.
        waitUntil { all.requireView().texts().let { "西湖边的早餐店推荐" in it && "滨江两居室整租" !in it } }

        // Only a city elsewhere has it: the code's empty state, until all areas are searched.
        input.setText("显示器")
        waitUntil { all.requireView().texts().contains("这里什么也没有~") }
        search.findViewById<View>(R.id.btn_right)!!.performClick()
        waitUntil { all.requireView().texts().contains("北京出差转让显示器") }
    }

    @Test
    fun eachThemeTabShowsItsOwnInfos() {
        // The city's themes are answered only once the screen shows its first two tabs.
        val shown = CountDownLatch(1)
        val themes = backend.cityThemes.getValue(AppData.site!!.id)
        backend.cityThemes[AppData.site!!.id] = object : AbstractList<SiteTheme>() {
            override val size: Int get() = themes.size.also { shown.await() }
            override fun get(index: Int) = themes[index]
        }
        ARouter.getInstance().navigation(ServiceInfo::class.java).routeInfoSearch()!!.start()
        val search = nextStartedActivity<ActInfoSearch>()
        val pager = search.findViewById<ViewPager>(R.id.view_pager)!!
        waitUntil { search.supportFragmentManager.fragments.filterIsInstance<FragSearchInfoPage>().size == 2 }
        shown.countDown()
        // A layout pass may come at any time after the themes arrive, before the main thread runs
        // anything else: here it comes after they went in, or after 3 s.
        val end = System.currentTimeMillis() + 3000
        while (pager.adapter!!.count == 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        pager.measure(MeasureSpec.makeMeasureSpec(pager.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(pager.height, MeasureSpec.EXACTLY))
        waitUntil { pager.adapter!!.count > 2 }

        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == "闲置" }
        lateinit var idle: FragSearchInfoPage
        waitUntil { search.supportFragmentManager.fragments.filterIsInstance<FragSearchInfoPage>().singleOrNull { it.isVisibleToUser() }?.also { idle = it } != null }
        waitUntil { idle.requireView().texts().contains("九成新 iPhone 13 128G") }
        assertFalse(idle.requireView().texts().any { it in listOf("拱墅区的小面馆", "阿杭的小铺", "西湖生活") })
    }
}
