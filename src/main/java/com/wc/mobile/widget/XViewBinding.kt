package com.wc.mobile.widget

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * An activity's binding, inflated on first use from the activity's inflater.
 */
@JvmName("activityBinding")
fun <VB : ViewBinding> Activity.binding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    binding(this, inflate)

fun <VB : ViewBinding> binding(activity: Activity, inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(activity.layoutInflater) }

/**
 * A fragment's or dialog's binding, inflated on first use from the fragment's inflater.
 */
fun <VB : ViewBinding> Fragment.viewBinding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }
