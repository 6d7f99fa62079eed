package com.wc.mobile.info

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calravio.xmatisse.ui.MatisseActivity
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.waitUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opens the editor of a post in [theme] of the space [space], as the theme list does. */
fun openEditor(theme: String = "food", themeName: String = "美食", space: Int = 7): ActInfoPublish {
    ARouter.getInstance().navigation(ServiceInfo::class.java).routeInfoPublish(theme, theme, themeName, space)!!.start()
    return nextStartedActivity()
}

/** The text of the last toast the app showed. */
fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.requireViewById<TextView>(android.R.id.message)?.text?.toString()

/**
 * In the picker that [host] opened, taps the items at [positions] and applies; the picker's
 * result goes back to [host]. Returns the picker.
 */
fun pick(host: Activity, vararg positions: Int): MatisseActivity {
    val picker = nextStartedActivity<MatisseActivity>()
    val grid = picker.requireViewById<RecyclerView>(com.calravio.xmatisse.R.id.recyclerview)
    waitUntil { grid.childCount > positions.max() }
    positions.forEach { grid.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
    picker.requireViewById<View>(com.calravio.xmatisse.R.id.button_apply).performClick()
    picker.returnTo(host)
    return picker
}

/** Hands this activity's result to [host], which started it for a result. */
fun Activity.returnTo(host: Activity) =
    shadowOf(host).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
