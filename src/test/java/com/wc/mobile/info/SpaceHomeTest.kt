package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.DRAFT
import backend.Info
import backend.now
import com.google.android.material.tabs.TabLayout
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.activity.ActInfoDraft
import com.wc.mobile.info.activity.ActSpaceHome
import com.wc.mobile.info.fragment.FragSpaceHomeInfoPage
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.XRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.wc.mobile.widget.R as WidgetR

/** J17: a space's home, its theme tabs and lists, and the owner's drafts row. */
@RunWith(RobolectricTestRunner::class)
class SpaceHomeTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        // A draft in 阿杭's space 7 (user 1), which holds infos 2 (idle) and 5 (food).
        backend.infos += Info(100, 1, now(), status = DRAFT, title = "草稿", theme_code = "food", application_code = "food", space_id = 7)
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /** Opens space 7 by [route] and waits for its tabs and the list of its first tab ("all"). */
    private fun openSpace(route: XRouter = Router.spaceHome(7)): Pair<ActSpaceHome, XRecyclerView> {
        route.start()
        val home = nextStartedActivity<ActSpaceHome>()
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        waitUntil { tabs.tabCount == 3 }
        var list: XRecyclerView? = null
        waitUntil {
            list = home.supportFragmentManager.fragments.filterIsInstance<FragSpaceHomeInfoPage>()
                .firstOrNull { it.arguments?.getString(RouteParam.THEME_CODE) == "" }
                ?.view?.findViewById(R.id.x_rv)
            list?.items?.any { it is DataInfo } == true
        }
        return home to list!!
    }

    @Test
    fun theOwnerSeesTheDraftsRowWhichOpensTheDrafts() {
        login()
        val (_, list) = openSpace()
        // The drafts row (one draft) comes before the space's infos.
        assertEquals(1, list.items.first())
        assertEquals(listOf(2, 5), list.items.drop(1).map { (it as DataInfo).id }.sorted())

        val rows = list.findViewById<RecyclerView>(WidgetR.id.recycler_view)!!
        waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        nextStartedActivity<ActInfoDraft>()
    }

    @Test
    fun aVisitorOpeningALinkSeesTheTabsAndInfosButNoDraftsRow() {
        login("13800000002")
        // A link hands the space id on as text.
        val (_, list) = openSpace(XRouter("/space/home?spaceId=7"))
        assertEquals(listOf(2, 5), list.items.map { (it as DataInfo).id }.sorted())
    }
}
