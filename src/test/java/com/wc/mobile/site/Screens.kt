package com.wc.mobile.site

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.DialogStartPrivacy
import com.wc.mobile.StartActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.site.activity.ActSiteList
import com.wc.mobile.site.activity.ActThemeList
import com.wc.mobile.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The texts shown under [view], empty ones left out. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

val Activity.texts: List<String> get() = window.decorView.texts()

/** Taps what shows [text] under [root], as a user would: the nearest view that takes a tap. */
fun clickText(root: View, text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view: View? = find(root) ?: error("\"$text\" not shown")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
}

/** The device has location on and the app may use it. */
fun allowLocation() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
}

/** The device reports this point, as the location kit hands it on. */
fun locate(longitude: Double, latitude: Double) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.longitude = longitude
        this.latitude = latitude
        accuracy = 10f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/** The app's first start, its privacy accepted, opens the city list. */
fun firstStart(): ActSiteList {
    AppData.startPrivateTip = false
    AppData.site = null
    val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    start.supportFragmentManager.fragments.filterIsInstance<DialogStartPrivacy>().single().mBinding.btnOk.performClick()
    return nextStartedActivity()
}

/** The theme list, as the publish entry opens it for the user's space (id 7, seeded). */
fun openThemeList(): ActThemeList {
    ARouter.getInstance().navigation(ServiceSite::class.java).routerSiteThemeList(7, "阿杭的空间")?.start()
    return nextStartedActivity<ActThemeList>().also { list -> waitUntil { "招聘" in list.texts } }
}
