package com.wc.mobile.core

import com.wc.mobile.core.common.AppData
import com.calravio.core.network.XHttp
import com.calravio.core.utils.SPUtils
import io.ktor.client.HttpClient
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object ApiContents {
    val API_VERSION = "1.0"
    val HOST_BASE = "https://main.example/"
    val HOST_TEST = "https://staging.example/"
    val HOST_DEV = "https://develop.example/"
    val UPDATE_URL = HOST_BASE + "app/packages/"
    val UPDATE_URL_TEST = HOST_TEST + "app/packages/"
    val UPDATE_URL_DEV = HOST_DEV + "app/packages/"
    /**
     * Read once on first access, so a mode stored later through debugApiMode is not seen here until
     * the process restarts.
     */
    private val apiMode by lazy { debugApiMode }

    /**
     * Returns 2 when no mode has been stored.
     */
    var debugApiMode: Int
        get() {
            return SPUtils.getInstance().getInt("DEBUG_API_MODE", 2)
        }
        /**
         * Drops the saved accounts and logs out before storing the mode. This happens on every
         * assignment, even when value equals the stored mode.
         */
        set(value) {
            AppData.accountList = arrayListOf()
            AppData.logout()
            SPUtils.getInstance().put("DEBUG_API_MODE", value)
        }

    private val WS_HOST_BASE = "wss://main.example/api/socket"
    private val WS_HOST_TEST = "wss://staging.example/api/socket"
    private val WS_HOST_DEV = "wss://develop.example/api/socket"

    /**
     * The backend this build talks to: the system property "wc.api.host" (such as
     * "http://127.0.0.1:8080/") where it is set, so the app can run against a server on this
     * machine; otherwise none, and the given hosts stand.
     */
    private val apiHost: String? get() = System.getProperty("wc.api.host")

    /**
     * The stored debug mode has no effect here. Every client and media URL built in this object
     * starts from HOST_BASE, or from the host that "wc.api.host" sets.
     */
    fun getApi(): String {
        return apiHost ?: HOST_BASE
    }

    fun getWsApi(): String {
        return apiHost?.let { it.replaceFirst("http", "ws") + "api/socket" } ?: WS_HOST_BASE
    }

    val mediaApi: String get() {
        return getApi() + "v2/storage/"
    }

    /**
     * A null apiVersion falls back to API_VERSION, and both version headers always carry the same
     * value. A bare getApiClient() call resolves here with apiVersion null; the apiClient property
     * below builds the same client.
     */
    fun getApiClient(apiVersion: String? = null): HttpClient {
        return XHttp().getClient {
            setBaseUrl(getApi())
            setConnectTimeoutMillis(10000)
            setRequestTimeoutMillis(10000)
            addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            addHeader("Charset", "UTF-8")
            addHeader("Connection", "close")
            addHeader("Accept", "application/json")
            addHeader("api-version", apiVersion ?: API_VERSION)
            addHeader("WS-Version", apiVersion ?: API_VERSION)
            addHeader("Authorization", "")
        }
    }

    val apiClient: HttpClient get() {
        return XHttp().getClient {
            setBaseUrl(getApi())
            setConnectTimeoutMillis(10000)
            setRequestTimeoutMillis(10000)
            addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            addHeader("Charset", "UTF-8")
            addHeader("Connection", "close")
            addHeader("Accept", "application/json")
            addHeader("api-version", API_VERSION)
            addHeader("WS-Version", API_VERSION)
            addHeader("Authorization", "")
        }
    }

    /**
     * Sends no Content-Type, uses 60 s timeouts instead of 10 s, and adds If-None-Match: "*".
     */
    fun getApiClientByUrl(url: String): HttpClient {
        return XHttp().getClient {
            setBaseUrl(url)
            setConnectTimeoutMillis(60000)
            setRequestTimeoutMillis(60000)
            addHeader("Charset", "UTF-8")
            addHeader("Connection", "close")
            addHeader("Accept", "application/json")
            addHeader("api-version", API_VERSION)
            addHeader("WS-Version", API_VERSION)
            addHeader("Authorization", "")
            addHeader("If-None-Match", "*")
        }
    }

    /**
     * Unlike the other clients, this one sends no Authorization or If-None-Match header.
     */
    fun getApiClientByDownload(url: String): HttpClient {
        return XHttp().getClient {
            setBaseUrl(url)
            setConnectTimeoutMillis(60000)
            setRequestTimeoutMillis(60000)
            addHeader("Charset", "UTF-8")
            addHeader("Connection", "close")
            addHeader("Accept", "application/json")
            addHeader("api-version", API_VERSION)
            addHeader("WS-Version", API_VERSION)
        }
    }

    /**
     * Same header set as getApiClientByUrl. A new map is built on every call, so callers may
     * modify it.
     */
    val apiClientUploadHeaders: Map<String, String> get() {
        return HashMap<String, String>().apply {
            put("Charset", "UTF-8")
            put("Connection", "close")
            put("Accept", "application/json")
            put("api-version", API_VERSION)
            put("WS-Version", API_VERSION)
            put("Authorization", "")
            put("If-None-Match", "*")
        }
    }

    /**
     * Creates a new OkHttpClient on every call. The returned Call has not been executed; the
     * caller must execute or enqueue it.
     */
    fun getApiClientByUpload(url: String, requestBuilder: Request.Builder.() -> Unit): Call {
        val client = OkHttpClient()
        val r = Request.Builder()
            .url(url)
            .header("Charset", "UTF-8")
            .header("Connection", "close")
            .header("Accept", "application/json")
            .header("api-version", API_VERSION)
            .header("WS-Version", API_VERSION)
            .header("Authorization", "")
            .header("If-None-Match", "*")
        // Runs after the defaults, so the builder's header() calls replace any default with the
        // same name.
        requestBuilder(r)
        return client.newCall(r.build())
    }
}
