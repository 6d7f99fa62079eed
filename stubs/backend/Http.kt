// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): requests, replies, the JSON envelopes, and the socket in front of the server.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/** One request: [params] are the query (form-decoded) merged with a form body of a POST. */
internal class Call(
    val method: String,
    /** The decoded path without the leading slash. */
    val path: String,
    val rawQuery: String,
    val params: Map<String, String>,
    val headers: Headers,
    val body: ByteArray,
) {
    /** The path variables of the matched route. */
    var vars: Map<String, String> = emptyMap()

    /**
     * Everything after `&name=` (or a leading `name=`) in the raw query, percent-decoded with `+`
     * kept: the XASMS routes send their last key, `param`, raw and unencoded (API.md §0).
     */
    fun rawTail(name: String): String? {
        val at = rawQuery.indexOf("&$name=")
        val start = when {
            at >= 0 -> at + name.length + 2
            rawQuery.startsWith("$name=") -> name.length + 1
            else -> return null
        }
        return percentDecode(rawQuery.substring(start), plusIsSpace = false)
    }

    companion object {
        fun read(exchange: HttpExchange): Call {
            val uri = exchange.requestURI
            val rawQuery = uri.rawQuery ?: ""
            val method = exchange.requestMethod.uppercase()
            val body = exchange.requestBody.readBytes()
            val params = LinkedHashMap<String, String>()
            parseForm(rawQuery, params)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (method == "POST" && type.contains("x-www-form-urlencoded", ignoreCase = true)) {
                parseForm(String(body, Charsets.UTF_8), params)
            }
            return Call(method, (uri.path ?: "").removePrefix("/"), rawQuery, params, exchange.requestHeaders, body)
        }
    }
}

internal class Reply(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) =
            Reply(status, "application/json; charset=utf-8", Json.write(element).toByteArray(Charsets.UTF_8))

        /** The main envelope around [content]. */
        fun success(content: Any?) = json(envelope("success", "0", "", content))

        fun fail(message: String, code: String = "1001", status: Int = 200) =
            json(envelope("fail", code, message, null), status)

        private fun envelope(result: String, code: String, message: String, content: Any?) = JsonObject().apply {
            addProperty("result", result)
            addProperty("return_code", code)
            addProperty("return_msg", message)
            add("content", Json.tree(content))
            addProperty("reason", "")
        }
    }
}

/** Thrown by a handler to answer the failure envelope. */
internal class ApiFail(message: String, val code: String = "1001") : Exception(message)

internal object Json {
    private val gson: Gson = Gson()
    private val withNulls: Gson = GsonBuilder().serializeNulls().create()

    fun parse(text: String): JsonElement = JsonParser.parseString(text)

    /** Null fields inside [value] are left out, as the app's Kotlin defaults expect. */
    fun tree(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        else -> gson.toJsonTree(value)
    }

    /** Writes nulls that are in the tree, such as `"content":null`. */
    fun write(element: JsonElement): String = withNulls.toJson(element)
}

internal fun JsonObject.int(name: String, default: Int = 0): Int =
    get(name)?.takeIf { it.isJsonPrimitive }?.asInt ?: default

internal fun JsonObject.str(name: String, default: String = ""): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: default

internal fun parseForm(text: String, into: MutableMap<String, String>) {
    for (pair in text.split('&')) {
        if (pair.isEmpty()) continue
        into.putIfAbsent(
            percentDecode(pair.substringBefore('='), plusIsSpace = true),
            percentDecode(pair.substringAfter('=', ""), plusIsSpace = true),
        )
    }
}

/** Decodes `%XX` as UTF-8 bytes; a `%` not followed by two hex digits stays as it is. */
internal fun percentDecode(text: String, plusIsSpace: Boolean): String {
    val out = ByteArrayOutputStream()
    var i = 0
    while (i < text.length) {
        val c = text[i]
        if (c == '%' && i + 2 < text.length && hex(text[i + 1]) >= 0 && hex(text[i + 2]) >= 0) {
            out.write(hex(text[i + 1]) * 16 + hex(text[i + 2]))
            i += 3
        } else {
            val end = if (Character.isHighSurrogate(c) && i + 1 < text.length) i + 2 else i + 1
            val chunk = if (c == '+' && plusIsSpace) " " else text.substring(i, end)
            out.write(chunk.toByteArray(Charsets.UTF_8))
            i = end
        }
    }
    return out.toString(Charsets.UTF_8)
}

private fun hex(c: Char): Int = Character.digit(c, 16)

/**
 * The socket the app connects to. The JDK's HttpServer parses each request target with
 * java.net.URI and answers 400 to characters such as `{`, `}`, `|` and `\`, which the app's XASMS
 * calls send raw in the query (API.md §0). This relay percent-encodes them in the request line and
 * hands the connection on to the HttpServer, one request per connection.
 */
internal class Front(port: Int) {
    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    val host: String get() = socket.inetAddress.hostAddress
    val port: Int get() = socket.localPort

    /** Takes a request that is no HTTP call (the push socket's upgrade) off the relay: true if it did. */
    var upgrade: ((head: ByteArray, client: Socket, input: InputStream) -> Boolean)? = null

    fun start(target: Int) {
        thread(isDaemon = true, name = "backend-front") {
            while (!socket.isClosed) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                thread(isDaemon = true, name = "backend-relay") { relay(client, target) }
            }
        }
    }

    fun stop() = socket.close()

    private fun relay(client: Socket, target: Int) = client.use {
        val input = client.getInputStream().buffered()
        val head = readHead(input) ?: return@use
        if (upgrade?.invoke(head, client, input) == true) return@use
        Socket(InetAddress.getLoopbackAddress(), target).use { upstream ->
            upstream.getOutputStream().write(rewrite(head))
            // The body, if any, follows the head as it comes.
            thread(isDaemon = true, name = "backend-relay-body") {
                try {
                    input.copyTo(upstream.getOutputStream())
                } catch (_: IOException) {
                }
            }
            try {
                upstream.getInputStream().copyTo(client.getOutputStream())
            } catch (_: IOException) {
            }
        }
    }

    /** Reads up to and including the blank line that ends the head; null if the client left. */
    private fun readHead(input: InputStream): ByteArray? {
        val out = ByteArrayOutputStream()
        var last = 0
        while (true) {
            val b = input.read()
            if (b < 0) return null
            out.write(b)
            last = (last shl 8) or b
            if (last == 0x0D0A0D0A) return out.toByteArray()
        }
    }

    private fun rewrite(head: ByteArray): ByteArray {
        val lines = String(head, Charsets.ISO_8859_1).split("\r\n").filter { it.isNotEmpty() }
        val first = lines[0]
        val a = first.indexOf(' ')
        val b = first.lastIndexOf(' ')
        val requestLine = if (a in 1 until b) {
            first.substring(0, a + 1) + escape(first.substring(a + 1, b)) + first.substring(b)
        } else {
            first
        }
        val headers = lines.drop(1).filterNot { it.startsWith("connection:", ignoreCase = true) }
        return (listOf(requestLine) + headers + "Connection: close" + "" + "")
            .joinToString("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    /** Each char of [target] is one byte (ISO-8859-1); those java.net.URI refuses become `%XX`. */
    private fun escape(target: String): String {
        val out = StringBuilder()
        for ((i, c) in target.withIndex()) {
            val ok = c.code in 0x21..0x7e && c !in "\"<>\\^`{|}[]" &&
                (c != '%' || (i + 2 < target.length && hex(target[i + 1]) >= 0 && hex(target[i + 2]) >= 0))
            if (ok) out.append(c) else out.append('%').append("%02X".format(c.code))
        }
        return out.toString()
    }
}
