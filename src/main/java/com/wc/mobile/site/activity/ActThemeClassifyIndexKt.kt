/*
 * Adds a navigate call to NavController that uses slide transitions when no options are given and
 * switches to the main thread when called from another thread.
 */
package com.wc.mobile.site.activity

import android.os.Bundle
import android.os.Looper

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun NavController.navigateWithAnim(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOption: NavOptions? = null
) {
    val options = navOption ?: navOptions {
        anim {
            enter = com.wc.mobile.resource.R.anim.slide_in_right
            exit = com.wc.mobile.resource.R.anim.slide_out_left
            popEnter = android.R.anim.slide_in_left
            popExit = android.R.anim.slide_out_right
        }
    }
    // Navigation has to run on the main thread, so calls from other threads are launched in a new
    // MainScope.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.navigate(resId, args, options)
    } else {
        MainScope().launch {
            this@navigateWithAnim.navigate(resId, args, options)
        }
    }
}
