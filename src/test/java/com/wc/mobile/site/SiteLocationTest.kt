/*
 * Checks that a position the backend has no open city for leaves the list's location state at
 * LocationState.NotFound and AppData.site null. A fresh backend is started for the test and
 * stopped after it.
 */
package com.wc.mobile.site

import backend.Backend
import com.wc.mobile.core.common.AppData
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4, a mistake the code checks: the device is in a city that is not open yet. */
@RunWith(RobolectricTestRunner::class)
class SiteLocationTest {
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
    fun aLocationInACityNotOpenYetIsNotTaken() {
        val list = firstStart()
        locate(91.14, 29.65)
        // NotFound is the state being checked, not a DataSite; the next line proves that nothing
        // was saved as the site.
        waitUntil { list.mVM.locationState.value is LocationState.NotFound }
        assertTrue(AppData.site == null)
    }
}
