package com.calravio.core.network

import io.ktor.client.plugins.logging.Logger

internal val Logger.Companion.XWEBSOCKET
    get() = xwebsocketLogger

private const val TAG: String = "XWebSocket"
/**
 * Created on first use and logs under its own tag.
 */
private val xwebsocketLogger by lazy {
    getXHttpLogger(TAG)
}
