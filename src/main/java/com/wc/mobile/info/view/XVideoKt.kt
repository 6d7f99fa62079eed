/*
 * Log tag used by XVideo's LogUtils calls.
 */
package com.wc.mobile.info.view

internal const val TAG = "XVideo"
