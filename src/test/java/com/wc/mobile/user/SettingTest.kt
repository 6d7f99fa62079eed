/*
 * Robolectric tests for settings, logout, switching accounts, report and the about page. Before
 * each test a fresh session logs in as 13800000002 and then as the default account, leaving two
 * saved accounts with user 1 current. The helpers open settings through Router, open a settings
 * row, and log out by confirming the warning dialog. The logout test expects the first logout to
 * switch to user 2 and restart main, and the second to end the session. The other tests toggle the
 * like privacy, switch accounts, send a report with an uploaded image, and check the version hint
 * and the agreement URL in the web view.
 */
package com.wc.mobile.user

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.wc.mobile.MainActivity
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataFile
import com.google.android.material.materialswitch.MaterialSwitch
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.texts
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.user.activity.ActAccountManager
import com.wc.mobile.user.activity.ActLoginMobile
import com.wc.mobile.user.activity.ActReport
import com.wc.mobile.user.activity.ActSetting
import com.wc.mobile.user.activity.ActSettingCommon
import com.wc.mobile.user.activity.ActWebInternal
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.XDialogWarning
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J27, J28, J30 and J31: settings, logout, switching accounts, report and the web page. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        newSession()
        // The second login makes user 1 current while 13800000002 stays saved, which the logout
        // and switch tests rely on.
        login("13800000002")
        login()
    }

    @After
    fun stop() = backend.stopBackend()

    /**
     * Starts the settings route and returns the ActSetting it opened.
     */
    private fun settings(): ActSetting {
        Router.setting().start()
        return nextStartedActivity()
    }

    private fun ActSetting.open(item: Int): ActSettingCommon {
        click(item)
        return nextStartedActivity()
    }

    private fun ActSetting.logout() {
        click(R.id.item_logout)
        // Logout takes effect only after the warning dialog's OK.
        click(shown<XDialogWarning>().mBinding.btnOk)
    }

    @Test
    fun logoutSwitchesToTheOtherSavedAccountThenLogsOut() {
        val tab = meTab()
        waitUntil { tab.find<TextView>(R.id.user_name).text == "阿杭" }
        settings().logout()
        assertEquals(MainActivity::class.java.name, nextStartedIntent().component!!.className)
        // With another saved account, logout switches to it (user 2) instead of ending the
        // session.
        assertEquals(2, AppData.userId)
        waitUntil { tab.find<TextView>(R.id.user_name).text == "西湖边的猫" }

        settings().logout()
        assertFalse(AppData.isLogin)
        // With no saved account left, the tab falls back to its image_null view.
        waitUntil { tab.find<View>(com.wc.mobile.widget.R.id.image_null).isShown }
    }

    @Test
    fun thePrivacySettingHidesLikes() {
        val tab = meTab()
        waitUntil { tab.find<TextView>(R.id.user_name).text == "阿杭" }
        tab.click(R.id.btn_setting)
        val privacy = nextStartedActivity<ActSetting>().open(R.id.item_privacy_manager)
        val switch = privacy.find<MaterialSwitch>(R.id.item_like_switch)
        // The switch starts checked, matching the backend's like_visible.
        waitUntil { switch.isChecked }
        // The track colour while checked, kept to compare after the toggle.
        val checkedTrack = switch.trackTintList!!.getColorForState(switch.drawableState, 0)
        // Clicking the row, not the switch, toggles the setting, and the backend's like_visible
        // turns false.
        privacy.click(R.id.item_like)
        waitUntil { !backend.users.first { it.user_id == 1 }.like_visible }
        // The switch draws its thumb and track, the track's colour telling the two states apart.
        assertTrue(switch.width > 0 && switch.thumbDrawable != null && switch.trackDrawable != null)
        assertNotEquals(checkedTrack, switch.trackTintList!!.getColorForState(switch.drawableState, 0))
    }

    @Test
    fun switchingAccountChangesTheUserAndAddGoesToLogin() {
        settings().click(R.id.item_account_manager)
        val manager = nextStartedActivity<ActAccountManager>()
        val rows = manager.find<RecyclerView>(R.id.x_rv)
        // Three rows: the two saved accounts, with row 1 being user 2, and row 2, which opens the
        // login page.
        waitUntil { rows.childCount == 3 }

        click(rows.getChildAt(1))
        // Choosing a saved account switches the user and closes the manager.
        waitUntil { AppData.userId == 2 && manager.isFinishing }

        click(rows.getChildAt(2))
        assertEquals(ActLoginMobile::class.java.name, nextStartedIntent().component!!.className)
    }

    @Test
    fun aReportWithAnImageIsStoredWithItsKey() {
        settings().open(R.id.item_about).click(R.id.item_user_report)
        val report = nextStartedActivity<ActReport>()
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "report.png")
        // Writes an 8 by 8 PNG to the cache directory for the report to upload.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = DataFile().buildImage(png.absolutePath, 8, 8, 0)
        report.addImages(listOf(image))
        // The image gets its key only once the upload has finished.
        waitUntil { image.key.isNotEmpty() && !image.isUploading() }

        report.find<EditText>(R.id.et_content).setText("广告")
        report.click(R.id.btn_ok)
        waitUntil { backend.reports.isNotEmpty() }
        assertEquals("广告", backend.reports.single().content)
        assertEquals(listOf(image.key), backend.reports.single().pictures)
        // The stored file's size must equal the PNG's byte length, so the whole image reached the
        // backend.
        assertEquals(png.length().toInt(), backend.file(image.key)!!.size)
    }

    @Test
    fun theAboutPageShowsTheVersionAndTheUserAgreementReachesTheWebView() {
        meTab().click(R.id.btn_setting)
        // Waits until AppData.version is set before opening the about page, whose version row must
        // then show the tip_version_cur_new hint.
        waitUntil { AppData.version != null }
        val about = nextStartedActivity<ActSetting>().open(R.id.item_about)
        val hint = about.getString(com.wc.mobile.resource.R.string.tip_version_cur_new)
        waitUntil { hint in about.find<View>(R.id.item_version_update).texts() }
        about.click(R.id.item_user_agreement)
        val web = nextStartedActivity<ActWebInternal>()
        // The shadow WebView records the last loaded URL, which must be AppCommon.HTML_AGGRE.
        assertEquals(AppCommon.HTML_AGGRE, shadowOf(web.find<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
