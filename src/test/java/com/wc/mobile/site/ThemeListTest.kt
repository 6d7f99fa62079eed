/*
 * Opens the theme list with 杭州 as the site and checks it shows the expected themes and a space
 * entry. It then checks that picking 招聘 starts ActInfoPublish with theme code jobs and space id 7.
 */
package com.wc.mobile.site

import com.wc.mobile.nextStartedIntent
import com.wc.mobile.siteOf
import backend.Backend
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7: the themes to publish under. */
@RunWith(RobolectricTestRunner::class)
class ThemeListTest {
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
    fun aThemeOpensTheEditor() {
        val list = openThemeList()
        assertTrue(list.texts.containsAll(listOf("闲置", "租房", "美食", "阿杭的空间")))
        clickText(list.window.decorView, "招聘")

        val intent = nextStartedIntent()
        assertEquals(ActInfoPublish::class.java.name, intent.component!!.className)
        assertEquals("jobs", intent.getStringExtra(RouteParam.THEME_CODE))
        // getIntExtra falls back to 0 here, so a missing space id fails the check.
        assertEquals(7, intent.getIntExtra(RouteParam.SPACE_ID, 0))
    }
}
