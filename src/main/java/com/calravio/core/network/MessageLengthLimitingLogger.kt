/*
 * Splits long log messages into chunks of at most maxLength characters and passes each chunk in
 * order to a delegate Ktor Logger, breaking at a newline where one falls late enough.
 */
package com.calravio.core.network

import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger

internal class MessageLengthLimitingLogger(
    private val maxLength: Int = 1364,
    private val minLength: Int = 1000,
    private val delegate: Logger = Logger.DEFAULT
) : Logger {
    override fun log(message: String) {
        logLong(message)
    }

    private fun logLong(message: String) {
        var message = message
        while (message.length > maxLength) {
            var part = message.take(maxLength)
            var taken = maxLength
            val endIndex = part.lastIndexOf('\n')
            // A newline at index 1000 or later ends the chunk there and is skipped; e.g. for a
            // 3000-char message with its last early newline at 1200, 1200 chars are logged and
            // 1201 consumed, otherwise a hard 1364-char cut is made.
            if (endIndex >= minLength) {
                part = part.take(endIndex)
                taken = endIndex + 1
            }
            delegate.log(part)
            message = message.substring(taken)
        }
        delegate.log(message)
    }
}
