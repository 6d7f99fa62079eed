package com.wc.mobile.core

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.wc.mobile.MainActivity
import com.wc.mobile.StartActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.Router
import com.wc.mobile.info.RouterPath
import com.wc.mobile.info.activity.ActInfoSearch
import com.wc.mobile.info.activity.ActInfoShow
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.siteOf
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.user.activity.ActLoginMobile
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J38: XRouter opens paths and app links (through the start screen and main); a route that needs
 * login opens login when logged out.
 * One test: ARouter keeps the Application of its first test in a JVM.
 */
@RunWith(RobolectricTestRunner::class)
class XRouterTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    @Test
    fun aPathAndAnAppLinkOpenTheirScreensAndALoginRouteOpensLoginWhenLoggedOut() {
        XRouter(RouterPath.INFO_SEARCH).start()
        assertEquals(ActInfoSearch::class.java.name, nextStartedIntent().component!!.className)

        // An app link reaches the start screen, which keeps it for main to open.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("example-app-link://app-link.example/open?uri=/info/show?id=5"))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(StartActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        AppData.startPrivateTip = true
        AppData.site = siteOf("杭州")
        Robolectric.buildActivity(StartActivity::class.java, link).setup()
        nextStartedActivity<MainActivity>()
        val info = nextStartedIntent()
        assertEquals(ActInfoShow::class.java.name, info.component!!.className)
        assertEquals("5", info.getStringExtra(RouteParam.ID))

        AppData.logout()
        Router.commentShow(1).start()
        assertEquals(ActLoginMobile::class.java.name, nextStartedIntent().component!!.className)
    }
}

/** A route sent to login ends there: more of them than ARouter has threads hold up no later route. */
@RunWith(RobolectricTestRunner::class)
class LoginRouteTest {

    @Test
    fun routesSentToLoginDoNotHoldUpTheNextRoute() {
        AppData.logout()
        repeat(Runtime.getRuntime().availableProcessors() + 1) { Router.commentShow(1).start() }
        XRouter(RouterPath.INFO_SEARCH).start()
        waitUntil { nextStartedIntent().component!!.className == ActInfoSearch::class.java.name }
    }
}
