/*
 * Passes app info and install calls through to AndroidUtilCode's AppUtils, and keeps its own set
 * of status listeners so it can answer whether one is registered.
 */
package com.calravio.core.utils

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * AndroidUtilCode's AppUtils, and whether a status listener is registered, which it does not tell.
 */
object AppUtils {
    /**
     * Holds only listeners added through this object; a listener registered straight with
     * AndroidUtilCode is not in it.
     */
    private val statusListeners = mutableSetOf<Utils.OnAppStatusChangedListener>()

    @JvmStatic
    fun getAppPackageName(): String = com.blankj.utilcode.util.AppUtils.getAppPackageName()

    @JvmStatic
    fun getAppName(): String = com.blankj.utilcode.util.AppUtils.getAppName()

    @JvmStatic
    fun getAppVersionName(): String = com.blankj.utilcode.util.AppUtils.getAppVersionName()

    @JvmStatic
    fun getAppVersionCode(): Int = com.blankj.utilcode.util.AppUtils.getAppVersionCode()

    @JvmStatic
    fun getAppIconId(): Int = com.blankj.utilcode.util.AppUtils.getAppIconId()

    @JvmStatic
    fun installApp(file: File?) = com.blankj.utilcode.util.AppUtils.installApp(file)

    @JvmStatic
    fun registerAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        // Added before the library call; a listener added twice stays once in the set.
        statusListeners.add(listener)
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(listener)
    }

    @JvmStatic
    fun unregisterAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        statusListeners.remove(listener)
        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(listener)
    }

    /**
     * Answers from the local set, so after an unregister it returns false.
     */
    @JvmStatic
    fun isRegisterAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener): Boolean =
        statusListeners.contains(listener)
}
