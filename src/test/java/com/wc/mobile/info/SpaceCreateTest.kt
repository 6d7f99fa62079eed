/*
 * Checks where the publish entry leads by calling onClickToPublish on the info service that
 * ARouter resolves, with a fresh backend for each test and the site set to a city. The first test
 * signs in a user without a space and walks through the create tip and the naming screen. It then
 * publishes from the editor with a picked cover and reads the saved info back from the backend.
 * The second test signs in the default user and checks only the space id handed to the theme list.
 */
package com.wc.mobile.info

import com.wc.mobile.siteOf
import android.view.View
import android.widget.EditText
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.calravio.xmatisse.MediaStoreStandIn
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.info.activity.ActSpaceCreateTip
import com.wc.mobile.info.activity.ActSpaceName
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.activity.ActThemeList
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11: the publish entry leads a user without a space to create one, others to the theme list. */
@RunWith(RobolectricTestRunner::class)
class SpaceCreateTest {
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

    private fun onClickToPublish() = ARouter.getInstance().navigation(ServiceInfo::class.java).onClickToPublish()

    @Test
    fun aUserWithoutASpaceNamesOneUnderTheRuleAndTheSpaceIsSaved() {
        login("13800000003")
        MediaStoreStandIn.install()
        MediaStoreStandIn.addImage("cover.png")
        onClickToPublish()
        nextStartedActivity<ActSpaceCreateTip>().requireViewById<View>(R.id.btn_ok).performClick()

        val naming = nextStartedActivity<ActSpaceName>()
        val name = naming.requireViewById<EditText>(R.id.et_name)
        val ok = naming.requireViewById<View>(R.id.btn_ok)
        // A name too narrow for the rule keeps OK disabled.
        name.setText("abc") // 1.5 width units
        assertFalse(ok.isEnabled)
        // Four digits enable OK, but a name of digits only is refused with a toast and the screen
        // stays open.
        name.setText("1234") // 2 units, digits only
        ok.performClick()
        waitUntil { latestToast() == naming.getString(com.wc.mobile.resource.R.string.toast_space_name) }
        assertFalse(naming.isFinishing)
        name.setText("我的小店")
        Thread.sleep(400) // a tap within 400 ms of the last one is dropped
        ok.performClick()

        val editor = nextStartedActivity<ActInfoPublish>()
        // The editor's title is the space name just chosen.
        assertEquals("我的小店", editor.mLayoutTitle.title)
        (editor.requireViewById<View>(R.id.iv_cover_action).parent as View).performClick()
        // Grid item 1 becomes the cover; the picker's result goes back to the editor.
        pick(editor, 1)
        // Publishing waits until the single cover has a key and is no longer uploading; otherwise
        // the saved space could lack its cover key.
        waitUntil { editor.mLayoutCovers.getCovers().singleOrNull()?.let { it.key.isNotEmpty() && !it.isUploading() } == true }
        editor.requireViewById<View>(R.id.btn_ok).performClick()

        // Waits for an info by user 3, the signed-in user, then requires exactly one.
        waitUntil { backend.infos.any { it.user_id == 3 } }
        val space = backend.infos.single { it.user_id == 3 }
        assertTrue(space.isSpace)
        assertEquals("我的小店", space.title)
        // The space keeps the key of the cover the editor uploaded.
        assertEquals(editor.mLayoutCovers.getCovers().single().key, space.cover_page_media!!.key)
        waitUntil { editor.isFinishing }
    }

    @Test
    fun aUserWithASpaceGoesToTheThemesOfIt() {
        login()
        onClickToPublish()
        val themes = nextStartedActivity<ActThemeList>()
        // The default user's space id, 7, is passed on to the theme list.
        assertEquals(7, themes.intent.getIntExtra(RouteParam.SPACE_ID, 0))
    }
}
