/*
 * Writes Android log lines behind one shared on/off flag. Each level has a form with an explicit
 * tag and a form that builds the tag from the caller's class and line. Both forms feed one private
 * printer. The printer cuts the message into chunks and sends each chunk to the matching
 * android.util.Log call.
 */
package com.calravio.core.utils

import android.util.Log
import java.util.Locale
import kotlin.jvm.JvmStatic

object LogUtils {
    private var TAG = "WS-%1\$s(L:%2\$d)"
    private var isEnable = true

    fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    @JvmStatic
    @JvmOverloads
    fun v(message: String, throwable: Throwable? = null) {
        v(generateTag(), message, throwable)
    }

    @JvmStatic
    fun v(tag: String, message: String, throwable: Throwable? = null) {
        print(Log.VERBOSE, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null) {
        d(generateTag(), message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        print(Log.DEBUG, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null) {
        i(generateTag(), message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String, throwable: Throwable? = null) {
        print(Log.INFO, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun w(message: String, throwable: Throwable? = null) {
        w(generateTag(), message, throwable)
    }

    @JvmStatic
    fun w(tag: String, message: String, throwable: Throwable? = null) {
        print(Log.WARN, tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) {
        e(generateTag(), message, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        print(Log.ERROR, tag, message, throwable)
    }

    /**
     * Each chunk is logged with the same throwable, so a long message prints its throwable once
     * per chunk. An empty message logs nothing because the loop never runs. A 3000-character
     * message gives chunks 0–1364, 1364–2728 and 2728–3000.
     */
    private fun print(level: Int, tag: String, message: String, throwable: Throwable? = null) {
        if (isEnable) {
            // Long messages are logged in chunks of maxStrLength characters
            val maxStrLength: Int = 1364
            var offset = 0
            while (offset < message.length) {
                val newStr =
                    message.substring(offset, if (offset + maxStrLength > message.length) message.length else offset + maxStrLength)
                // Characters at or below space are trimmed from both ends of each chunk, so a
                // chunk of only whitespace is logged as an empty line.
                val msg = newStr.trim { it <= ' ' }
                when (level) {
                    Log.VERBOSE -> Log.v(tag, msg, throwable)
                    Log.DEBUG -> Log.d(tag, msg, throwable)
                    Log.INFO -> Log.i(tag, msg, throwable)
                    Log.WARN -> Log.w(tag, msg, throwable)
                    Log.ERROR -> Log.e(tag, msg, throwable)
                    else -> Log.v(tag, msg, throwable)
                }
                offset += maxStrLength
            }
        }
    }

    private fun generateTag(): String {
        // The caller is read from a fixed frame depth, so the tag names the right caller only
        // while the call path from the logging method to here keeps its current depth.
        val stackTrace: StackTraceElement = Thread.currentThread().stackTrace[4]
        return String.format(
            Locale.getDefault(),
            TAG,
            stackTrace.className.substringBefore("\$").substringAfterLast("."),
            stackTrace.lineNumber
        )
    }
}
