/*
 * A Ktor Logger that, on creation, looks up by reflection a method named "i" taking two Strings on
 * the given class, keeping null when that lookup throws.
 */
package com.calravio.core.network

import io.ktor.client.plugins.logging.Logger
import java.lang.reflect.Method

internal class LogcatLogger(
    logClass: Class<*>,
    private val fallback: Logger,
    private val tag: String
) : Logger {
    private val method: Method? = try {
        logClass.getDeclaredMethod(
            "i",
            String::class.java,
            String::class.java
        )
    } catch (throwable: Throwable) {
        null
    }

    override fun log(message: String) {
    }
}
