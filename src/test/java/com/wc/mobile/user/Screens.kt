package com.wc.mobile.user

import com.wc.mobile.siteOf
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.wc.mobile.MainActivity
import com.wc.mobile.StartActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.user.activity.ActMobileCodeVerify
import com.wc.mobile.user.fragment.FragUser
import com.wc.mobile.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The view of [id] on this screen. */
fun <V : View> Activity.find(id: Int): V = findViewById<V>(id)!!

fun <V : View> Fragment.find(id: Int): V = requireView().findViewById<V>(id)!!

/** Clicks the view of [id], the main looper run before and after. */
fun Activity.click(id: Int) = click(find(id))

fun Fragment.click(id: Int) = click(find(id))

fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idle()
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown dialog or fragment of type [T]. */
inline fun <reified T> FragmentActivity.shown(): T {
    waitUntil { supportFragmentManager.fragments.any { it is T } }
    return supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/** Types the code that the code page had the backend send (or [code]). */
fun ActMobileCodeVerify.enterCode(backend: Backend, code: String? = null) {
    waitUntil { backend.smsCodes[mobile] != null }
    find<EditText>(R.id.et_code).setText(code ?: backend.smsCodes[mobile])
}

/**
 * A new session: no one logged in and no saved accounts (the stored settings outlive a test).
 */
fun newSession() {
    AppData.logout()
    AppData.accountList = ArrayList()
}

/** The me tab of main, from the app's start with a city chosen before. */
fun meTab(): FragUser {
    AppData.startPrivateTip = true
    AppData.site = siteOf("杭州")
    Robolectric.buildActivity(StartActivity::class.java).setup()
    val main = nextStartedActivity<MainActivity>()
    main.click(com.wc.mobile.R.id.tab_me)
    return main.shown()
}
