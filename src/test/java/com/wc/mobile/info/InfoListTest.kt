/*
 * Opens the list of the food app through the router and checks its name in the top bar and the
 * header, then waits for the newest page through newestList and expects only infos 1 and 5. The
 * backend start and the saved city come from InfoLists.
 */
package com.wc.mobile.info

import android.widget.TextView
import com.wc.mobile.info.activity.ActInfoListIndex
import com.wc.mobile.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: an app's info list shows its name and only that app's infos of the city. */
@RunWith(RobolectricTestRunner::class)
class InfoListTest : InfoLists() {

    @Test
    fun anAppsListShowsItsNameAndOnlyThatAppsInfos() {
        Router.infoListIndex("美食", "food").start()
        val page = nextStartedActivity<ActInfoListIndex>()
        assertEquals("美食", page.requireViewById<TextView>(com.wc.mobile.widget.R.id.top_bar_title).text.toString())
        assertEquals("美食", page.requireViewById<TextView>(R.id.tv_application_name).text.toString())
        assertEquals(listOf(1, 5), newestList(page.supportFragmentManager.fragments).infos)
    }
}
