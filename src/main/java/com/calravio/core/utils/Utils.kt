/*
 * Gives the app's own package names for AndroidUtilCode's utilities, so callers import them from
 * here while the library does the work.
 */
package com.calravio.core.utils

// The utilities that the app calls as in AndroidUtilCode (com.blankj:utilcodex), which serves them.
typealias Utils = com.blankj.utilcode.util.Utils
/**
 * Each alias names the library class itself, with nothing added or wrapped around it.
 */
typealias ActivityUtils = com.blankj.utilcode.util.ActivityUtils
typealias BarUtils = com.blankj.utilcode.util.BarUtils
typealias ColorUtils = com.blankj.utilcode.util.ColorUtils
typealias DeviceUtils = com.blankj.utilcode.util.DeviceUtils
typealias GsonUtils = com.blankj.utilcode.util.GsonUtils
typealias KeyboardUtils = com.blankj.utilcode.util.KeyboardUtils
typealias NetworkUtils = com.blankj.utilcode.util.NetworkUtils
typealias NotificationUtils = com.blankj.utilcode.util.NotificationUtils
typealias PermissionUtils = com.blankj.utilcode.util.PermissionUtils
typealias SizeUtils = com.blankj.utilcode.util.SizeUtils
typealias SnackbarUtils = com.blankj.utilcode.util.SnackbarUtils
typealias SpanUtils = com.blankj.utilcode.util.SpanUtils
typealias StringUtils = com.blankj.utilcode.util.StringUtils
typealias ToastUtils = com.blankj.utilcode.util.ToastUtils
