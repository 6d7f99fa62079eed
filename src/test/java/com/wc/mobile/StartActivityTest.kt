/*
 * Checks the first launch of StartActivity: the privacy dialog appears while the accepted flag is
 * still false. Accepting sets the flag and finishes the activity; cancelling finishes it and
 * leaves the flag false.
 */
package com.wc.mobile

import android.os.Looper
import com.wc.mobile.core.common.AppData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1: the start screen, its privacy dialog and the wait of a later launch. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /** The stored settings outlive a test in the utilities' cache, so each test starts anew. */
    @Before
    fun firstLaunch() {
        // False is the state in which launch shows the dialog; the later launch, with the flag
        // true, is tested in its own class.
        AppData.startPrivateTip = false
    }

    private fun launch(): StartActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Idling runs the posted work, so the dialog fragment is added before privacyDialog looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Gives null when there is no dialog or more than one, so the !! in the tests fails in both
     * cases.
     */
    private fun StartActivity.privacyDialog() =
        supportFragmentManager.fragments.filterIsInstance<DialogStartPrivacy>().singleOrNull()

    @Test
    fun firstLaunchAsksForPrivacyAndAcceptSavesTheFlagAndGoesOn() {
        val activity = launch()
        val dialog = activity.privacyDialog()!!
        assertFalse(AppData.startPrivateTip)

        dialog.mBinding.btnOk.performClick()
        // Moves the main looper's clock on by one second and runs the work posted with a delay up
        // to then, so the finish can happen before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(AppData.startPrivateTip)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelEndsTheApp() {
        val activity = launch()
        activity.privacyDialog()!!.mBinding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppData.startPrivateTip)
        assertTrue(activity.isFinishing)
    }
}
