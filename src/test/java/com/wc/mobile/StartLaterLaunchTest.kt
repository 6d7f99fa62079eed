package com.wc.mobile

import android.os.Looper
import com.wc.mobile.core.common.AppData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J1: a later launch. Apart from StartActivityTest, so that it runs in a JVM of its own: both
 * start XASMS, whose network listener NetworkUtils registers with the Application of one test.
 */
@RunWith(RobolectricTestRunner::class)
class StartLaterLaunchTest {

    @Test
    fun laterLaunchSkipsTheDialogAndWaits() {
        AppData.startPrivateTip = true
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogStartPrivacy })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(activity.isFinishing)
    }
}
