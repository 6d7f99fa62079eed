/*
 * Robolectric tests of the info editor against a local backend, with Hangzhou saved as the site
 * and a user logged in before each test. One test needs a title, then submits a new post through
 * the district picker and checks what the backend stored; one edits only the title of info 2 and
 * checks that its labels survive; one recreates the editor with the price dialog open; one adds an
 * image and checks its layout size. Every step waits with waitUntil, since loads, dialogs and
 * saves finish after the calls return.
 */
package com.wc.mobile.info

import com.wc.mobile.siteOf
import android.view.View
import android.widget.EditText
import backend.Backend
import com.calravio.xmatisse.MediaStoreStandIn
import com.wc.mobile.MainActivity
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.info.dialog.DialogInfoEditPrice
import com.wc.mobile.core.common.AppData
import com.wc.mobile.login
import com.wc.mobile.site.clickText
import com.wc.mobile.site.dialog.DialogGeoList
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.site.texts
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J12: the editor submits a post with a title and a text, in the area picked for it. */
@RunWith(RobolectricTestRunner::class)
class InfoPublishTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.site = siteOf("杭州")
        login()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    @Test
    fun aTitleIsNeededThenThePostIsSubmittedInThePickedArea() {
        val editor = openEditor()
        // The text field appears only once the editor has built its content, so the test waits for
        // it before tapping.
        waitUntil { editor.findViewById<View>(R.id.et_text) != null }
        val ok = editor.requireViewById<View>(R.id.btn_ok)
        // With the title still empty, the tap only shows the missing-title toast and submits
        // nothing.
        ok.performClick()
        waitUntil { latestToast() == editor.getString(com.wc.mobile.resource.R.string.tip_info_title_is_null) }

        editor.requireViewById<EditText>(R.id.et_title).setText("周末市集")
        editor.requireViewById<EditText>(R.id.et_text).setText("周六上午十点开始。")
        Thread.sleep(400) // a tap within 400 ms of the last one is dropped
        ok.performClick()
        // Hangzhou has districts, so the editor asks for one before it submits.
        lateinit var geo: DialogGeoList
        waitUntil { editor.supportFragmentManager.fragments.filterIsInstance<DialogGeoList>().singleOrNull()?.also { geo = it } != null }
        waitUntil { "西湖区" in geo.mBinding.xRv.texts() }
        // Picking the district is what submits the post.
        clickText(geo.mBinding.xRv, "西湖区")

        waitUntil { backend.infos.any { it.title == "周末市集" } }
        val info = backend.infos.single { it.title == "周末市集" }
        // Space, area code and status are compared as one list, so a failure shows all three
        // values.
        assertEquals(listOf(7, 330106, 6), listOf(info.space_id, info.geo_area_code, info.status))
        assertEquals("food", info.theme_code)
        assertTrue(info.detail.contains("周六上午十点开始。"))
        // After a successful submit the editor starts the main screen.
        assertEquals(MainActivity::class.java.name, nextStartedIntent().component!!.className)
    }

    @Test
    fun anEditedIdlePostKeepsItsLabelValues() {
        Router.infoEdit(2).start()
        val editor = nextStartedActivity<ActInfoPublish>()
        waitUntil { editor.mLayoutTitle.title == "九成新 iPhone 13 128G" }
        editor.requireViewById<EditText>(R.id.et_title).setText("九成新 iPhone 13 128G 可小刀")
        // Only the title is changed before submitting; the labels are left as loaded.
        editor.requireViewById<View>(R.id.btn_ok).performClick()

        waitUntil { backend.infos.single { it.id == 2 }.title == "九成新 iPhone 13 128G 可小刀" }
        // The stored label is a JSON array of objects, each with a name and an array of property
        // values.
        val labels = backend.infos.single { it.id == 2 }.label!!.map { it.asJsonObject }
        assertEquals(
            listOf("成色" to listOf("几乎全新"), "存储容量" to listOf("128GB")),
            labels.map { it["name"].asString to it["property"].asJsonArray.map { value -> value.asString } },
        )
    }

    @Test
    fun theOpenPriceDialogClosesWhenTheEditorIsRecreated() {
        Router.infoEdit(2).start()
        // The activity is built from the started intent through a controller, so the same screen
        // can be recreated below.
        val editor = Robolectric.buildActivity(ActInfoPublish::class.java, nextStartedIntent()).setup()
        waitUntil { editor.get().mLayoutTitle.title == "九成新 iPhone 13 128G" }
        editor.get().requireViewById<View>(R.id.tv_price).performClick()
        waitUntil { editor.get().supportFragmentManager.fragments.any { it is DialogInfoEditPrice } }
        // Recreating destroys and rebuilds the activity; the price dialog must not come back with
        // it.
        editor.recreate()
        waitUntil { editor.get().supportFragmentManager.fragments.none { it is DialogInfoEditPrice } }
    }

    @Test
    fun anImageElementTakesTheRowWidthAndItsOwnRatio() {
        MediaStoreStandIn.install()
        // A 320 by 180 image is offered to the picker, so the element must keep that 16:9 ratio.
        MediaStoreStandIn.addImage("wide.png", 320, 180)
        val editor = openEditor()
        waitUntil { editor.findViewById<View>(R.id.et_text) != null }
        editor.requireViewById<View>(com.wc.mobile.widget.R.id.action_image).performClick()
        pick(editor, 1)

        lateinit var image: View
        // The image is found next to the player view and used only once it has been laid out with
        // a height above zero.
        waitUntil { editor.findViewById<View>(R.id.player)?.let { (it.parent as View).requireViewById<View>(R.id.image) }?.takeIf { it.height > 0 }?.also { image = it } != null }
        val row = image.parent as View
        assertEquals(row.width - row.paddingLeft - row.paddingRight, image.width)
        // Height is width × 180 / 320 within one pixel; a width of 1000 gives 562.5.
        assertEquals(image.width * 180 / 320f, image.height.toFloat(), 1f)
    }
}
