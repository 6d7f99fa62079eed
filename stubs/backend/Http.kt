// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): requests, replies and the JSON envelopes.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.mockwebserver.RecordedRequest
import java.io.ByteArrayOutputStream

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
     * kept: the XASMS routes send their last key, `param`, percent-encoded (a space as `%20`).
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
        fun read(request: RecordedRequest): Call {
            // The request target as sent: the XASMS calls send characters such as `{` and `|` raw.
            val target = request.path ?: ""
            val rawQuery = target.substringAfter('?', "")
            val method = (request.method ?: "").uppercase()
            val body = request.body.readByteArray()
            val params = LinkedHashMap<String, String>()
            parseForm(rawQuery, params)
            val type = request.getHeader("Content-Type") ?: ""
            if (method == "POST" && type.contains("x-www-form-urlencoded", ignoreCase = true)) {
                parseForm(String(body, Charsets.UTF_8), params)
            }
            val path = percentDecode(target.substringBefore('?'), plusIsSpace = false).removePrefix("/")
            return Call(method, path, rawQuery, params, request.headers, body)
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
