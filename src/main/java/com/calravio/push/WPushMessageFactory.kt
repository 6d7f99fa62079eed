/*
 * Converts push payloads from three sources into WPushMessage: websocket frames,
 * notification-click Intents and JSON strings. frameToMessage decodes a Frame with XSocketProtocol
 * and accepts only type 2 packets from sender "FFFFFF0000" with element type 18, passing their
 * body to stringToMessage. intentToMessage chooses the payload by brand, preferring a Xiaomi
 * MiPushMessage when one is attached, and parses it with Gson. stringToMessage builds the message
 * field by field from a nested "content" object. On each failure path the result is null.
 */
package com.calravio.push

import android.content.Intent
import android.os.Build
import com.calravio.core.network.XSocketProtocol
import com.calravio.core.utils.GsonUtils
import com.calravio.core.utils.LogUtils
import com.xiaomi.mipush.sdk.MiPushMessage
import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes
import org.json.JSONObject
import java.util.HashMap

object WPushMessageFactory {

    private const val TAG = "WPushMessageFactory"

    /**
     * Parses a fixed sample JSON with Gson, giving a message whose extras hold a single user_id
     * entry.
     */
    fun testMessage(): WPushMessage {
        val data = "{\"title\":\"小仙女\",\"description\":\"\",\"content\":\"你好吗？\",\"icon\":\"\",\"action\":0,\"action_uri\":\"\",\"extras\":{\"user_id\":\"0012\"}}";
        val message = GsonUtils.fromJson<WPushMessage>(data, WPushMessage::class.java)
        return message
    }

    fun frameToMessage(frame: Frame?, debug: ((String) -> Unit)? = null): WPushMessage? {
        if (frame == null) {
            LogUtils.d(TAG, "frameToMessage error, Frame is null")
            return null
        }
        // Any exception from decoding, including the body!! assertion on a null body, is logged
        // and ends in null.
        try {
            val data = XSocketProtocol(frame.readBytes())
            val socketType = data.type
            // Only packets of socket type 2 are read further; others fall through to null.
            if (2 == socketType) {
                val sender = data.wsId
                val receive = data.wsId
                val seq = data.long
                val timestamp = data.timestamp
                val eleType = data.type
                val body = data.body

                val content = "frameToMessage, socketType: $socketType, sender: $sender, receive: $receive, seq: $seq, time: $timestamp, eleType: $eleType, body: $body"
                LogUtils.d(TAG, content)
                debug?.let {
                    // The debug callback gets the same summary with each ", " turned into a
                    // newline, one field per line.
                    it(content.replace(", ", "\n"))
                }
                // 只处理系统发送方的 18 类型消息
                if ("FFFFFF0000" == sender && eleType == 18) {
                    return stringToMessage(body!!)
                }
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "frameToMessage error", e)
        }
        return null
    }

    fun intentToMessage(it: Intent): WPushMessage? {
        var brand = it.getStringExtra("brand") ?: ""
        var data: String = ""
        var miPushMsg: MiPushMessage? = null
        LogUtils.d(TAG, "intentToMessage brand: ${brand}")
        if (it.hasExtra("key_message")) {
            // From API 33 the typed getSerializableExtra is used; below it the untyped form with a
            // safe cast turns a non-MiPushMessage value into null.
            miPushMsg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("key_message", MiPushMessage::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("key_message") as? MiPushMessage
            }
            // A Xiaomi message's own "brand" extra replaces the Intent's brand, becoming "" if
            // that key is absent.
            miPushMsg?.let { msg ->
                brand = msg.extra["brand"] ?: ""
            }
        }
        if (brand.isEmpty()) {
            return null
        }
        // Xiaomi payloads come from the MiPushMessage "msg" extra; every other brand reads a "msg"
        // string from the Intent extras.
        if ("XIAOMI" == brand && miPushMsg != null) {
            data = miPushMsg.extra["msg"] ?: ""
        } else {
            data = it.extras?.getString("msg") ?: ""
        }
        if (data.isEmpty()) {
            return null
        }
        return GsonUtils.fromJson<WPushMessage>(data, WPushMessage::class.java)
    }

    fun stringToMessage(it: String): WPushMessage? {
        return try {
            if (it.isEmpty()) {
                LogUtils.d(TAG, "stringToMessage error, String is null")
                return null
            }
            val jsonObject = JSONObject(it)
            // getJSONObject and getString throw when a key is missing, which is caught below and
            // yields null; e.g. {"content":{"title":"a","content":"b"}} gives title "a", content
            // "b" and empty extras.
            val body = jsonObject.getJSONObject("content")
            val title = body.getString("title")
            val content = body.getString("content")
            val message = WPushMessage()
            message.title = title
            // Fields the payload does not carry are set to blanks and action 0 rather than left
            // unset.
            message.description = ""
            message.content = content
            message.icon = ""
            message.action = 0
            message.action_uri = ""
            val extras = HashMap<String, Any>()
            message.extras = extras
            if (body.has("extras")) {
                val extra = body.getJSONObject("extras")
                // Values are copied as JSONObject returns them, so nested objects or arrays stay
                // JSON types and numbers stay boxed numbers.
                extra.keys().forEach {
                    val key = it
                    val value = extra.get(key)
                    extras[key] = value
                }
            }
            message
        } catch (e: Exception) {
            LogUtils.w(TAG, "stringToMessage error", e)
            null
        }
    }
}
