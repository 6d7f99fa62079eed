/*
 * Holds the log tag used by this package's LogUtils calls.
 */
package com.calravio.xasms

val TAG = "XASMS"
