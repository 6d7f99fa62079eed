package com.wc.mobile.info

import com.wc.mobile.info.activity.ActInfoListIndex
import com.wc.mobile.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: an app's info list shows only that app's infos of the city. */
@RunWith(RobolectricTestRunner::class)
class InfoListTest : InfoLists() {

    @Test
    fun anAppsListShowsOnlyThatAppsInfos() {
        Router.infoListIndex("美食", "food").start()
        val page = nextStartedActivity<ActInfoListIndex>()
        assertEquals(listOf(1, 5), newestList(page.supportFragmentManager.fragments).infos)
    }
}
