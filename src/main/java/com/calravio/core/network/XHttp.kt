/*
 * Builds a Ktor HttpClient on the OkHttp engine and adds chainable HttpRequestBuilder extensions
 * for URL, method, headers, path placeholders, query, form and JSON bodies, plus helpers that turn
 * a File into a multipart part. getClient runs the caller's block on a fresh BuilderConfig, then
 * feeds its base URL, headers and timeouts into defaultRequest and HttpTimeout, so every request
 * from that client inherits them. Each request extension returns the same builder, so the calls
 * can be chained. The shared XHTTP logger is made once, on first use, and picks its target by
 * whether android.util.Log loads and whether SLF4J has a real binding.
 */
package com.calravio.core.network

import android.content.Context
import android.util.Log
import com.calravio.core.utils.Utils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.PartData
import io.ktor.http.encodedPath
import io.ktor.serialization.gson.gson
import io.ktor.util.flattenForEach
import io.ktor.utils.io.streams.asInput
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection
import java.net.URLEncoder
import org.slf4j.LoggerFactory
import org.slf4j.helpers.NOPLoggerFactory

class XHttp {
    /**
     * Settings collected by the getClient block; each setter returns this for chaining, and both
     * timeouts default to 10 000 ms.
     */
    class BuilderConfig {
        internal var baseUrl: String = ""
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

        /**
         * Setting the same key twice keeps only the last value, so each header name gets one
         * default value.
         */
        fun addHeader(k: String, v: String): BuilderConfig {
            this.headerMap[k] = v
            return this
        }
    }

    /**
     * Each call builds a new client with its own config; the application context from Utils.getApp
     * is used to attach a Chucker interceptor that always reads response bodies.
     */
    fun getClient(block: BuilderConfig.() -> Unit): HttpClient {
        return HttpClient(OkHttp) {
            engine {
                val context: Context = Utils.getApp()
                addInterceptor(
                    ChuckerInterceptor.Builder(context)
                        .alwaysReadResponseBody(true)
                        .build()
                )
            }
            val config = BuilderConfig()
            config.block()
            // With expectSuccess false, non-2xx responses come back as normal responses instead of
            // being thrown by the default validator.
            expectSuccess = false// 3XX status exception
            // 请求通用参数配置
            defaultRequest {
                // The base URL and headers here are defaults applied to every request made by this
                // client.
                url(config.baseUrl)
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
                // The logger is set, but level NONE means the Logging plugin writes nothing
                // through it.
                this.logger = Logger.XHTTP
                this.level = LogLevel.NONE
            }
            // body序列化配置
            install(ContentNegotiation) {
                // Gson is registered for any content type, not only JSON.
                gson(ContentType.Any)
            }
            // 异常抛出配置
            HttpResponseValidator {
                // Any response exception is handed here together with its request, and only its
                // stack trace is printed.
                handleResponseExceptionWithRequest { cause, request ->
                    cause.printStackTrace()
                }
            }
        }
    }
}


fun HttpRequestBuilder.requestUrl(url: String): HttpRequestBuilder {
    this.url(url)
    return this
}


fun HttpRequestBuilder.requestMethod(value: HttpMethod): HttpRequestBuilder {
    this.method = value
    return this
}


/**
 * Headers are appended, so a name that is already present ends up with several values rather than
 * being replaced.
 */
fun HttpRequestBuilder.requestHeader(vararg values: Pair<String, String>): HttpRequestBuilder {
    headers {
        values.forEach {
            this.append(it.first, it.second)
        }
    }
    return this
}

// Replaces "{name}" placeholders in the encoded path with the given values
fun HttpRequestBuilder.requestPath(values: ParametersBuilder.() -> Unit): HttpRequestBuilder {
    val paramsBuilder = ParametersBuilder()
    paramsBuilder.apply(values)
    val params = paramsBuilder.build()
    Log.d("XHttp", params.entries().toString())
    // Each value replaces every "{key}" in the encoded path as given, without encoding; e.g. id=7
    // turns /user/{id} into /user/7, and for a name with several values only the first finds the
    // placeholder.
    params.flattenForEach { key, value ->
        url.encodedPath = url.encodedPath.replace("{$key}", value)
    }
    return this
}

/**
 * A plain MutableMap collects the values, so a key set twice keeps only its last value, and the
 * result is written into encodedPath rather than url.parameters.
 */
fun HttpRequestBuilder.requestQuery(values: MutableMap<String, String>.() -> Unit): HttpRequestBuilder {
    val paramsBuilder = mutableMapOf<String, String>()
    paramsBuilder.apply(values)
    Logger.XHTTP.log("requestQuery $paramsBuilder")
    // Keys and values are URL-encoded as UTF-8 (a space as %20) and joined, e.g. {a=1, b=2} appends "?a=1&b=2". The prefix is
    // always added, so an empty map leaves a bare "?".
    url.encodedPath = url.encodedPath + paramsBuilder.toList().joinToString(prefix = "?", separator = "&") {
        "${URLEncoder.encode(it.first, "UTF-8").replace("+", "%20")}=${URLEncoder.encode(it.second, "UTF-8").replace("+", "%20")}"
    }
    return this
}

fun HttpRequestBuilder.requestUrlFormData(values: ParametersBuilder.() -> Unit): HttpRequestBuilder {
    // The values are appended to url.parameters, so they travel in the query string next to any
    // parameters already there, and duplicates are kept.
    val urlFormDataBuilder = url.parameters
    val paramsBuilder = ParametersBuilder()
    paramsBuilder.apply(values)
    Logger.XHTTP.log("requestUrlFormData ${paramsBuilder.entries()}")
    urlFormDataBuilder.appendAll(paramsBuilder.build())
    return this
}

fun HttpRequestBuilder.requestBody(
    values: MutableMap<String, Any>.() -> Unit,
): HttpRequestBuilder {
    val paramsBuilder = mutableMapOf<String, Any>()
    paramsBuilder.apply(values)
    // The map is turned into a JSON string by a new Gson instance and that string is the body; a
    // Content-Type of application/json is then appended.
    val body = Gson().toJson(paramsBuilder)
    setBody(body)
    requestHeader(Pair(HttpHeaders.ContentType, ContentType.Application.Json.toString()))
    return this
}

fun HttpRequestBuilder.requestMultipartFormData(values: FormBuilder.() -> Unit): HttpRequestBuilder {
    // The FormBuilder block supplies the parts, and the multipart Content-Type header is appended
    // after the body is set.
    setBody(MultiPartFormDataContent(formData {
        apply(values)
    }))
    requestHeader(Pair(HttpHeaders.ContentType, ContentType.MultiPart.FormData.toString()))
    return this
}

fun HttpRequestBuilder.onUploadProgress(
    listener: (suspend (bytesSentTotal: Long, contentLength: Long) -> Unit)?
): HttpRequestBuilder {
    // Hands the listener to Ktor's onUpload; it receives the bytes sent so far and the content
    // length.
    onUpload(listener = listener)
    return this
}

/**
 * The provider lambda opens a new FileInputStream each time it runs, and the part headers are
 * built once, here, from the file.
 */
fun File.asFilePart(): PartData.FileItem {
    val file = this
    return PartData.FileItem(
        { FileInputStream(file).asInput() },
        { file.name },
        parseHttpHeaders()
    )
}

fun File.parseHttpHeaders(): Headers {
    return Headers.build {
        // The name is URL-encoded as UTF-8 inside the quoted filename, so "a b.png" is sent as
        // "a+b.png".
        this.append(HttpHeaders.ContentDisposition, "filename=\"${URLEncoder.encode(this@parseHttpHeaders.name,"UTF-8")}\"")
        this.append(HttpHeaders.ContentType, this@parseHttpHeaders.parseContentType())
    }
}

private fun File.parseContentType(): String {
    return try {
        // The MIME type comes from the JDK file name map for the URL-encoded path; an unknown type
        // or any exception gives application/octet-stream.
        val contentType = URLConnection.getFileNameMap().getContentTypeFor(URLEncoder.encode(this@parseContentType.path,"UTF-8"))
        contentType ?: "application/octet-stream"
    } catch (e: Exception) {
        "application/octet-stream"
    }
}

private const val TAG: String = "XHttp"

/**
 * Shared logger for the request extensions, created on first access and reused after that.
 */
internal val Logger.Companion.XHTTP
    get() = xhttpLogger


private val xhttpLogger by lazy {
    getXHttpLogger(TAG)
}

/**
 * When android.util.Log loads and SLF4J has a real binding, output goes to Ktor's default logger;
 * with the no-op SLF4J factory it goes to a LogcatLogger with the tag; when the class is missing
 * it falls back to the default. Every branch wraps the result in MessageLengthLimitingLogger.
 */
fun getXHttpLogger(tag: String): Logger {
    val default = Logger.DEFAULT

    try {
        val androidLog = Class.forName("android.util.Log")

        val iLoggerFactory = LoggerFactory.getILoggerFactory()
        if (iLoggerFactory !is NOPLoggerFactory) {
            return MessageLengthLimitingLogger(delegate = default)
        }
        val logcatLogger = LogcatLogger(androidLog, default, tag)
        return MessageLengthLimitingLogger(delegate = logcatLogger)
    } //Android
    catch (ex: ClassNotFoundException) {
        return MessageLengthLimitingLogger(delegate = default)
    }
}
