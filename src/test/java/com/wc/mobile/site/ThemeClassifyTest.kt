package com.wc.mobile.site

import com.wc.mobile.nextStartedIntent
import com.wc.mobile.siteOf
import android.view.View
import backend.Backend
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.activity.ActThemeClassifyIndex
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

/** J8: the classes and labels of idle (and rentals) before the editor. */
@RunWith(RobolectricTestRunner::class)
class ThemeClassifyTest {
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
    fun idleGoesThroughClassesAndLabelsBeforeTheEditor() {
        val list = openThemeList()
        clickText(list.window.decorView, "闲置")
        val classify = nextStartedActivity<ActThemeClassifyIndex>()

        waitUntil { classify.texts.containsAll(listOf("数码", "家具", "图书")) }
        clickText(classify.window.decorView, "数码")
        waitUntil { "电脑" in classify.texts }
        clickText(classify.window.decorView, "电脑")
        // 电脑 has no labels of its own: those of its parent 数码 show.
        waitUntil { "全新" in classify.texts }
        assertTrue(classify.texts.containsAll(listOf("自提", "充电器")))
        clickText(classify.window.decorView, "全新")
        classify.findViewById<View>(R.id.btn_ok)!!.performClick()

        val intent = nextStartedIntent()
        assertEquals(ActInfoPublish::class.java.name, intent.component!!.className)
        assertEquals("idle", intent.getStringExtra(RouteParam.THEME_CODE))
        assertEquals(listOf("数码", "电脑"), intent.getStringArrayListExtra(RouteParam.CLASSIFY))
        @Suppress("DEPRECATION")
        val labels = intent.getParcelableArrayListExtra<DataClassifyLabel>(RouteParam.LABELS)!!
        assertEquals(listOf("成色" to listOf("全新")), labels.map { label -> label.name to label.property.filter { it.isChecked }.map { it.name } })
        assertTrue(classify.isFinishing)
    }
}
