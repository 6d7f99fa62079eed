package com.wc.mobile.core

import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.Router
import com.wc.mobile.info.RouterPath
import com.wc.mobile.info.activity.ActInfoSearch
import com.wc.mobile.info.activity.ActInfoShow
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.user.activity.ActLoginMobile
import com.wc.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J38: XRouter opens paths and app links; a route that needs login opens login when logged out.
 * One test: ARouter keeps the Application of its first test in a JVM.
 */
@RunWith(RobolectricTestRunner::class)
class XRouterTest {

    @Test
    fun aPathAndAnAppLinkOpenTheirScreensAndALoginRouteOpensLoginWhenLoggedOut() {
        XRouter(RouterPath.INFO_SEARCH).start()
        assertEquals(ActInfoSearch::class.java.name, nextStartedIntent().component!!.className)

        XRouter("https://app-link.example/open?uri=/info/show?id=3").start()
        val info = nextStartedIntent()
        assertEquals(ActInfoShow::class.java.name, info.component!!.className)
        assertEquals("3", info.getStringExtra(RouteParam.ID))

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
