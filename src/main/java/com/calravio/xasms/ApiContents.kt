/*
 * Holds the base URL and builds an HTTP client through a new XHttp on each getApiClient call,
 * reading url at that moment, so url must be set before the first request.
 */
package com.calravio.xasms

import com.calravio.core.network.XHttp
import io.ktor.client.HttpClient

object ApiContents {
    // 版本
    val API_VERSION = "1.0"
    var url = ""
    fun getApiClient(): HttpClient = XHttp().getClient {
        baseUrl = url
        // Connect and request timeouts are both two seconds.
        connectTimeoutMillis = 2000
        requestTimeoutMillis = 2000
        addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        addHeader("Charset", "UTF-8")
        addHeader("Connection","close")
        addHeader("Accept","application/json")
        addHeader("api-version", API_VERSION)
        addHeader("WS-Version", API_VERSION)
        addHeader("Authorization", "")
    }

}
