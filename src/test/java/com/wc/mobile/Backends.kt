package com.wc.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the backend replacement on this machine and points the app at it (the "wc.api.host" setting). */
fun startBackend(): Backend = Backend.start().also { System.setProperty("wc.api.host", it.url) }

fun Backend.stopBackend() {
    stop()
    System.clearProperty("wc.api.host")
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

/** Waits until the app starts an activity, then creates and shows that activity from its intent. */
fun <T : Activity> nextStartedActivity(): T {
    var intent: Intent? = null
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent!!.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}
