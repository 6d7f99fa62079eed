package com.wc.mobile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import backend.Backend
import backend.Version
import com.wc.mobile.core.common.AppData
import com.wc.mobile.user.activity.ActLoginMobile
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Main from the app's start with a saved city, logged out. The app's singletons keep the
 * Application of the first start of a JVM, so each start is a test class of its own.
 */
abstract class MainStart {
    protected lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.startPrivateTip = true
        AppData.logout()
        AppData.site = siteOf("杭州")
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    protected fun main(): MainActivity {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        return nextStartedActivity()
    }

    protected inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    protected fun newerVersion() =
        backend.setVersion(Version("9.9.9", "fixes", backend.url + "v2/storage/" + Backend.APK_KEY))
}

/** J2: main's four tabs; the message tab asks for login. */
@RunWith(RobolectricTestRunner::class)
class MainTest : MainStart() {

    @Test
    fun mainShowsFourTabsAndTheMessageTabAsksForLogin() {
        val main = main()
        val pager = main.requireViewById<ViewPager>(R.id.vp)
        assertEquals(4, pager.adapter!!.count)

        main.requireViewById<View>(R.id.tab_message).performClick()
        assertEquals(ActLoginMobile::class.java.name, nextStartedIntent().component!!.className)
        assertEquals(0, pager.currentItem)
    }
}
