package com.calravio.core.network

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.calravio.core.utils.Utils
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.serialization.gson.gson

class XHttp {
    class BuilderConfig {
        internal var baseUrl: String = ""
        /**
         * Request and connect timeouts both default to 10 000 ms.
         */
        internal var requestTimeoutMillis: Long = 10 * 1000
        internal var connectTimeoutMillis: Long = 10 * 1000
        internal var headerMap = mutableMapOf<String, String>()

        fun setBaseUrl(url: String): BuilderConfig {
            this.baseUrl = url
            return this
        }

        fun setRequestTimeoutMillis(millis: Long): BuilderConfig {
            this.requestTimeoutMillis = millis
            return this
        }

        fun setConnectTimeoutMillis(millis: Long): BuilderConfig {
            this.connectTimeoutMillis = millis
            return this
        }

        fun addHeader(k: String, v: String): BuilderConfig {
            this.headerMap[k] = v
            return this
        }
    }

    fun getClient(block: BuilderConfig.() -> Unit): HttpClient {
        return HttpClient(OkHttp) {
            engine {
                val context: Context = Utils.getApp()
                // Chucker records every request, reading response bodies even when the app does
                // not.
                addInterceptor(
                    ChuckerInterceptor.Builder(context)
                        .alwaysReadResponseBody(true)
                        .build()
                )
            }
            val config = BuilderConfig()
            // The caller's block runs here, before the plugin settings below read config.
            config.block()
            // Non-2xx responses are returned instead of thrown, so callers must check the status.
            expectSuccess = false// 3XX status exception
            // 请求通用参数配置
            defaultRequest {
                url(config.baseUrl)
                // Sent on every request; a repeated addHeader key keeps only its last value.
                config.headerMap.forEach {
                    header(it.key, it.value)
                }
            }
            // 请求超时配置
            install(HttpTimeout) {
                requestTimeoutMillis = config.requestTimeoutMillis
                connectTimeoutMillis = config.connectTimeoutMillis
            }
            // 日志配置
            install(Logging) {
                this.logger = Logger.XHTTP
                // NONE logs nothing even though a logger is set.
                this.level = LogLevel.NONE
            }
            // body序列化配置
            install(ContentNegotiation) {
                // ContentType.Any applies Gson to every content type, not only JSON.
                gson(ContentType.Any)
            }
            // 异常抛出配置
            HttpResponseValidator {
                // The exception is printed here and still reaches the caller.
                handleResponseExceptionWithRequest { cause, request ->
                    cause.printStackTrace()
                }
            }
        }
    }
}
