/*
 * Robolectric tests for the classify page that opens between the theme list and the editor, with
 * 杭州 set as the site before each test. One test picks idle, a class, a sub-class and a label, then
 * checks the intent sent to ActInfoPublish: theme code, class path and checked labels. Another
 * types into the class search and clears it again. The third picks a rental class and label,
 * reopens the page from the editor's class text and picks again. It expects the same editor to
 * update rather than a second editor to start.
 */
package com.wc.mobile.site

import com.wc.mobile.nextStartedIntent
import com.wc.mobile.siteOf
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J8: the classes and labels of idle (and rentals) before the editor. */
@RunWith(RobolectricTestRunner::class)
class ThemeClassifyTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        // Themes are listed with a chosen site, so one is set before each test.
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

        // Waits for the top-level classes before clicking, since they load from the backend.
        waitUntil { classify.texts.containsAll(listOf("数码", "家具", "图书")) }
        clickText(classify.window.decorView, "数码")
        waitUntil { "电脑" in classify.texts }
        clickText(classify.window.decorView, "电脑")
        // 电脑 has no labels of its own: those of its parent 数码 show.
        waitUntil { "全新" in classify.texts }
        assertTrue(classify.texts.containsAll(listOf("自提", "充电器")))
        clickText(classify.window.decorView, "全新")
        // Confirming sends the choice on to the editor and finishes this page.
        classify.findViewById<View>(R.id.btn_ok)!!.performClick()

        val intent = nextStartedIntent()
        assertEquals(ActInfoPublish::class.java.name, intent.component!!.className)
        assertEquals("idle", intent.getStringExtra(RouteParam.THEME_CODE))
        // The class extra holds the path from parent to child, here 数码 then 电脑.
        assertEquals(listOf("数码", "电脑"), intent.getStringArrayListExtra(RouteParam.CLASSIFY))
        // The untyped getParcelableArrayListExtra is deprecated in newer Android APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val labels = intent.getParcelableArrayListExtra<DataClassifyLabel>(RouteParam.LABELS)!!
        // Maps each label group to the names of its checked properties; exactly one group, 成色,
        // must come through, with 全新 as its only checked property.
        assertEquals(listOf("成色" to listOf("全新")), labels.map { label -> label.name to label.property.filter { it.isChecked }.map { it.name } })
        assertTrue(classify.isFinishing)
    }

    @Test
    fun clearingTheClassSearchShowsTheClassesAgain() {
        val list = openThemeList()
        clickText(list.window.decorView, "闲置")
        val classify = nextStartedActivity<ActThemeClassifyIndex>()
        waitUntil { classify.texts.containsAll(listOf("数码", "家具", "图书")) }
        val search = classify.findViewById<EditText>(R.id.et_search)!!
        search.setText("沙")
        // One character narrows the classes: 沙发 matches, and 图书 must disappear.
        waitUntil { "沙发" in classify.texts && "图书" !in classify.texts }
        search.setText("")
        // An empty query must bring back the full top-level list.
        waitUntil { classify.texts.containsAll(listOf("数码", "家具", "图书")) }
    }

    @Test
    fun rentalClassesChosenAgainFromTheEditorGoBackToIt() {
        val list = openThemeList()
        clickText(list.window.decorView, "租房")
        val classify = nextStartedActivity<ActThemeClassifyIndex>()
        waitUntil { "短租" in classify.texts }
        clickText(classify.window.decorView, "短租")
        waitUntil { "一周内" in classify.texts }
        clickText(classify.window.decorView, "一周内")
        classify.findViewById<View>(R.id.btn_ok)!!.performClick()
        val editor = nextStartedActivity<ActInfoPublish>()
        val chosen = editor.requireViewById<TextView>(com.wc.mobile.info.R.id.tv_classify)
        // The editor's class text shows 短租, the class picked before the 一周内 option.
        waitUntil { chosen.text.toString() == "短租" }

        // Clicking the class text reopens the classify page from the editor itself.
        chosen.performClick()
        val again = nextStartedActivity<ActThemeClassifyIndex>()
        waitUntil { "合租" in again.texts }
        clickText(again.window.decorView, "合租")
        waitUntil { "主卧" in again.texts }
        clickText(again.window.decorView, "主卧")
        // 不限 appearing shows that the options for 主卧 have loaded before confirming.
        waitUntil { "不限" in again.texts }
        again.findViewById<View>(R.id.btn_ok)!!.performClick()
        // The open editor updates its class text in place to the new pick.
        waitUntil { chosen.text.toString() == "主卧" }
        // No second editor: the theme list's pick was used by the first.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
