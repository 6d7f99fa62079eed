/*
 * Robolectric tests for the me tab, another user's page and the profile edits, each logged in as
 * user 1 against a fresh backend. The me tab comes from meTab, which starts the app with a site
 * chosen and clicks the tab. The first test checks that the tab shows the profile and space entry
 * and that its buttons start the records and settings pages. The second opens user 2's page
 * through the user service's route. The third changes signature, name, gender and portrait from
 * the settings page. It checks each change in the backend's record and, for name and signature, on
 * the tab.
 */
package com.wc.mobile.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.chad.library.adapter4.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.info.activity.ActInfoRecord
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.user.activity.ActSetting
import com.wc.mobile.user.activity.ActSettingCommon
import com.wc.mobile.user.activity.ActUser
import com.wc.mobile.user.activity.ActUserInfoEdit
import com.wc.mobile.user.dialog.DialogUserGender
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24 to J26: the me tab, another user's page and the profile edits. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        newSession()
        login()
    }

    @After
    fun stop() = backend.stopBackend()

    /**
     * A getter, so every read finds user 1 again in the backend and sees the values after each
     * edit.
     */
    private val me get() = backend.users.first { it.user_id == 1 }

    @Test
    fun theMeTabShowsTheProfileAndSpaceAndOpensRecordsAndSettings() {
        val tab = meTab()
        // The name loads from the backend, so the test waits for it before checking the signature
        // synchronously.
        waitUntil { tab.find<TextView>(R.id.user_name).text == "阿杭" }
        assertEquals(me.signature, tab.find<TextView>(R.id.signature).text)
        waitUntil { tab.find<View>(R.id.item_space).visibility == View.VISIBLE }

        tab.click(R.id.item_browse)
        // Each button starts its page; only the started intent's class is checked.
        assertEquals(ActInfoRecord::class.java.name, nextStartedIntent().component!!.className)
        tab.click(R.id.btn_setting)
        assertEquals(ActSetting::class.java.name, nextStartedIntent().component!!.className)
    }

    @Test
    fun anotherUsersPageShowsThatUser() {
        // The route from ServiceUser is nullable, hence !!; starting it opens ActUser for user 2.
        ARouter.getInstance().navigation(ServiceUser::class.java).routeUserShow(2)!!.start()
        val page = nextStartedActivity<ActUser>()
        waitUntil { page.find<TextView>(R.id.user_name).text == "西湖边的猫" }
        assertEquals("租房找我", page.find<TextView>(R.id.signature).text)
    }

    @Test
    fun profileEditsReachTheBackendAndTheMeTab() {
        val tab = meTab()
        waitUntil { tab.find<TextView>(R.id.user_name).text == "阿杭" }
        tab.click(R.id.btn_edit_user_info)
        val settings = nextStartedActivity<ActSettingCommon>()
        // Clicks a settings row and returns the ActUserInfoEdit that row opened.
        fun edit(item: Int): ActUserInfoEdit {
            settings.click(item)
            return nextStartedActivity()
        }

        edit(R.id.item_signature).run {
            find<EditText>(R.id.et_signature).setText("新签名")
            click(R.id.btn_signature_ok)
        }
        // The tab, still alive behind settings, must show the new signature, and the backend must
        // hold it.
        waitUntil { tab.find<TextView>(R.id.signature).text == "新签名" }
        assertEquals("新签名", me.signature)

        edit(R.id.item_user_name).run {
            find<EditText>(R.id.et_user_name).setText("阿杭杭")
            click(R.id.btn_user_name_ok)
        }
        waitUntil { tab.find<TextView>(R.id.user_name).text == "阿杭杭" }
        assertEquals("阿杭杭", me.username)

        settings.click(R.id.item_gender)
        // Picking gender0 in the gender dialog saves it straight to the backend as 0.
        click(settings.shown<DialogUserGender>().mBinding.gender0)
        waitUntil { me.gender == 0 }

        edit(R.id.item_user_portrait).run {
            val pager = find<ViewPager2>(R.id.portrait_view_pager)
            // More than one portrait must load so that one differing from the current can be
            // chosen.
            waitUntil { (pager.adapter?.itemCount ?: 0) > 1 }
            @Suppress("UNCHECKED_CAST")
            val random = (pager.adapter as BaseQuickAdapter<String, *>).items
            // Jumps without animation to the first portrait that is not user 1's current one.
            pager.setCurrentItem(random.indexOfFirst { it != me.portrait }, false)
            click(R.id.btn_portrait_ok)
            // The backend must store the portrait at the pager's current position.
            waitUntil { me.portrait == random[pager.currentItem] }
        }
    }
}
