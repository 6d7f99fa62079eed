package com.wc.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.Backend
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.user.Api
import com.wc.mobile.site.Api as SiteApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the backend replacement on this machine and points the app at it (the "wc.api.host" setting). */
fun startBackend(): Backend = Backend.start().also { System.setProperty("wc.api.host", it.url) }

fun Backend.stopBackend() {
    stop()
    System.clearProperty("wc.api.host")
    forgetRouter()
}

/**
 * ARouter inits once per JVM and keeps that test's Application; the next test's App must init it
 * anew, as a new process would.
 */
private fun forgetRouter() {
    for (name in listOf("launcher.ARouter", "launcher._ARouter")) {
        Class.forName("com.alibaba.android.arouter.$name").getDeclaredField("hasInit")
            .apply { isAccessible = true }.setBoolean(null, false)
    }
    Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl").getDeclaredField("interceptorHasInit")
        .apply { isAccessible = true }.setBoolean(null, false)
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
        .apply { isAccessible = true }.invoke(null)
}

/**
 * Runs the main looper, its clock going on with real time, until the condition holds, while the
 * app's background work goes on.
 */
fun waitUntil(seconds: Long = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Waits until the app starts an activity and hands back its intent, without building it. */
fun nextStartedIntent(): Intent {
    var intent: Intent? = null
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/** Waits until the app starts an activity, then creates and shows that activity from its intent. */
fun <T : Activity> nextStartedActivity(): T {
    val intent = nextStartedIntent()
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The first site the app's city search finds for [name]. */
fun siteOf(name: String): DataSite = runBlocking { SiteApi.cityList(name).first()!!.sites!!.first() }

/**
 * Signs [mobile] in through the app's own SMS-code calls (code, verify, sign-in; the backend hands
 * the code back in its answer), then saves the login as the app does (AppData.login). The default
 * is the seeded user 1 (阿杭), who has a space and infos; a new number signs up (status "new").
 */
fun login(mobile: String = "13800000001"): DataLogin = runBlocking {
    val code = Api.authMobileMsg(mobile).first()!!
    Api.authMobileMsgVerify(mobile, code).first()
    Api.authSigninMobile(mobile, "Android").first()!!
}.also { AppData.login(it) }
