package com.wc.mobile.info

import com.wc.mobile.siteOf
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.ApiFail
import backend.Backend
import com.google.android.material.button.MaterialButton
import com.wc.mobile.MainActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.fragment.FragHome
import com.wc.mobile.info.fragment.FragHomeIndex
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.site.activity.ActSiteList
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.XRecyclerView
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/**
 * Lists of infos of the saved city (Hangzhou). The app's singletons keep the Application of the
 * first start of a JVM, so each start is a test class of its own.
 */
abstract class InfoLists {
    protected lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.site = siteOf("杭州")
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /** The list of the newest page among [pages], once loaded. */
    protected fun newestList(pages: List<Fragment>): XRecyclerView {
        val page = pages.filterIsInstance<FragHome>().first { it.arguments?.getString(FragHome.QUERY_METHOD) == "newest" }
        val list = page.requireView().requireViewById<XRecyclerView>(R.id.x_rv)
        waitUntil { list.adapter!!.items.isNotEmpty() }
        return list
    }

    protected val XRecyclerView.infos get() = adapter!!.items.map { (it as DataInfo).id }
}

/**
 * J9: the home tab lists the city's infos; a like changes the card and the stored count; a double
 * tap on the city button opens one city list.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest : InfoLists() {

    private fun XRecyclerView.action(position: Int) = requireViewById<RecyclerView>(com.wc.mobile.widget.R.id.recycler_view)
        .findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<MaterialButton>(R.id.action)

    @Test
    fun homeListsTheCitysInfosAndALikeChangesTheCardAndTheStoredCount() {
        login()
        CommonRouter.main().start()
        val main = nextStartedActivity<MainActivity>()
        val home = main.supportFragmentManager.fragments.filterIsInstance<FragHomeIndex>().single()
        val list = newestList(home.childFragmentManager.fragments)
        // The infos of Hangzhou, newest first; Beijing's (6) is not among them.
        assertEquals(listOf(1, 2, 3, 4, 5, 8, 7), list.infos)

        // Info 3 (rentals) has one like, not the user's.
        assertEquals(" 1", list.action(2).text.toString())
        list.action(2).performClick()
        waitUntil { backend.likes.count { it.second == 3 } == 2 }
        assertTrue((AppData.userId to 3) in backend.likes)
        assertTrue(list.action(2).isSelected)
        assertEquals(" 2", list.action(2).text.toString())

        // An unlike that the server refuses puts the like back.
        val refuse = CountDownLatch(1)
        backend.service("info.opt.v2") { refuse.await(); throw ApiFail("busy") }
        Thread.sleep(400)
        list.action(2).performClick()
        waitUntil { !list.action(2).isSelected }
        refuse.countDown()
        waitUntil { list.action(2).isSelected && list.action(2).text.toString() == " 2" }

        // A double tap on the city button opens one city list.
        val city = home.requireView().requireViewById<View>(R.id.btn_left)
        city.performClick()
        city.performClick()
        assertEquals(ActSiteList::class.java.name, nextStartedIntent().component!!.className)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
