/*
 * Robolectric tests for deleting an account, with the released mode's waits stored before the
 * backend starts and a fresh session logged in. The long test walks the whole path. Settings lead
 * to the cancel page, whose button stays disabled until the agreement, reached through a link in
 * the tip, has been open 91 s and confirmed. The first tap starts the 15-day wait. Clearing
 * AppData.cancelUserTime lets the second tap reach the SMS send and verify pages. The account then
 * ends up logged out, marked deleted in the backend and unable to log in. The short test checks
 * the 15-day boundary directly on VMSettingCancelUser.
 */
package com.wc.mobile.user

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import backend.Backend
import com.google.android.material.button.MaterialButton
import com.calravio.core.utils.SPUtils
import com.wc.mobile.core.ApiException
import com.wc.mobile.core.common.AppData
import com.wc.mobile.info.latestToast
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.user.activity.ActMobileCodeSend
import com.wc.mobile.user.activity.ActMobileCodeVerify
import com.wc.mobile.user.activity.ActSettingCancelUser
import com.wc.mobile.user.activity.ActSettingCommon
import com.wc.mobile.user.activity.ActWebInternal
import com.wc.mobile.user.vm.VMSettingCancelUser
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J29: deleting the account after the agreement, the wait and the SMS code. */
@RunWith(RobolectricTestRunner::class)
class CancelUserTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        // The released app's mode, with its full waits (the debug mode shortens them to 10 s),
        // stored before the app first reads its waits.
        SPUtils.getInstance().put("DEBUG_API_MODE", 0)
        // The backend starts only after the mode is stored; newSession then clears any saved login
        // so that login() begins from none.
        backend = startBackend()
        newSession()
        login()
    }

    @After
    fun stop() = backend.stopBackend()

    @Test
    fun theAccountIsDeletedAfterTheStepsAndCanNoLongerLogIn() {
        Router.settingCommon(PageMode.ACCOUNT).start()
        nextStartedActivity<ActSettingCommon>().click(R.id.item_cancel_user)
        val cancel = nextStartedActivity<ActSettingCancelUser>()
        val button = cancel.find<MaterialButton>(R.id.btn_cancel)
        assertFalse(button.isEnabled)
        // The disabled tint for the current drawable state, kept for comparison once the button is
        // enabled.
        val greyed = button.backgroundTintList!!.getColorForState(button.drawableState, 0)

        val tip = cancel.find<TextView>(R.id.tip)
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single().onClick(tip)
        val agreement = nextStartedActivity<ActWebInternal>()
        assertFalse(agreement.find<TextView>(R.id.btn_ok).isEnabled)
        // Advances the main looper's clock by 91 s without real waiting, so the agreement's
        // countdown has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        assertTrue(agreement.find<TextView>(R.id.btn_ok).isEnabled)
        agreement.click(R.id.btn_ok)
        waitUntil { button.isEnabled }
        // The enabled button is coloured apart from the disabled one.
        assertNotEquals(greyed, button.backgroundTintList!!.getColorForState(button.drawableState, 0))

        // The first try starts the wait; once it is over the SMS step follows.
        cancel.click(R.id.btn_cancel)
        // The first tap only shows the toast_day_15 message and starts the wait.
        waitUntil { latestToast() == cancel.getString(com.wc.mobile.resource.R.string.toast_day_15) }
        // Zero puts the start of the wait far in the past, so the next tap passes the 15-day
        // check.
        AppData.cancelUserTime = 0
        Thread.sleep(400) // a tap within 400 ms of the last one is dropped
        cancel.click(R.id.btn_cancel)
        nextStartedActivity<ActMobileCodeSend>().click(R.id.btn_send_code)
        // enterCode waits for the backend to have issued the code for this mobile before typing
        // it.
        nextStartedActivity<ActMobileCodeVerify>().enterCode(backend)

        waitUntil { !AppData.isLogin }
        assertTrue(backend.users.first { it.user_id == 1 }.deleted)
        // The deleted account is refused by the backend, which reaches the test as an
        // ApiException.
        assertThrows(ApiException::class.java) { login() }
    }

    @Test
    fun theWaitLastsFifteenDaysAndAnEarlyTryStartsItAgain() {
        val now = System.currentTimeMillis()
        AppData.cancelUserTime = now - Duration.ofDays(14).toMillis()
        // 14 days is short of 15, so the check fails and, as the next line shows, restarts the
        // wait at the current time or later.
        assertFalse(VMSettingCancelUser().isCancelUserTimeOk())
        assertTrue(AppData.cancelUserTime >= now)
        // 15 days plus 1000 ms is past the boundary, so the check passes.
        AppData.cancelUserTime = now - Duration.ofDays(15).toMillis() - 1000
        assertTrue(VMSettingCancelUser().isCancelUserTimeOk())
    }
}
