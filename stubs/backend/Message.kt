// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the message calls of message/ApiManager (API.md #53-#55), the notices that
// others' comments, replies, likes and collects make, and the push socket `api/socket` (API.md §8)
// that sends a connected user each new notice.
@file:Suppress("PropertyName")

package backend

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** The app's DataNotice: `content` is a JSON string {shower, universal_content, space?, comment_or_reply?}. */
internal data class Notice(
    val id: Int,
    val application_code: String,
    val push_time: JsonObject,
    val content: String,
    val msg_type: Int,
    @Transient val receiverId: Int = 0,
    @Transient var read: Boolean = false,
)

/** The app's DataNoticeClass: the notices of one application. */
internal data class NoticeClass(
    val id: Int,
    val application_code: String,
    val name: String,
    val avatar_url: String,
    val unread_count: Int,
)

/** The msg_type of a notice (API.md §9). */
internal object MsgType {
    const val COMMENT = 69633
    const val REPLY_TO_COMMENT = 69634
    const val REPLY_TO_REPLY = 69635
    const val LIKE = 69636
    const val LIKE_COMMENT = 69637
    const val LIKE_REPLY = 69638
    const val COLLECT = 69639
}

/** What a push notification says after the actor's name, by msg_type. */
private val NOTICE_TEXT = mapOf(
    MsgType.COMMENT to "评论了你的内容", MsgType.REPLY_TO_COMMENT to "回复了你的评论", MsgType.REPLY_TO_REPLY to "回复了你的回复",
    MsgType.LIKE to "赞了你的内容", MsgType.LIKE_COMMENT to "赞了你的评论", MsgType.LIKE_REPLY to "赞了你的回复",
    MsgType.COLLECT to "收藏了你的内容",
)

internal fun Backend.installMessage() {
    // #53: one class per application the user has notices in, newest first.
    service("city.msg.class.list.v2") { param ->
        val mine = notices.filter { it.receiverId == param.int("user_id") }.asReversed()
        val categories = mine.map { it.application_code }.distinct().map { code ->
            val app = cityApps.values.flatten().firstOrNull { it.code == code }
            NoticeClass(
                id = noticeClassIds.getOrPut(code) { noticeClassIds.size + 1 },
                application_code = code,
                name = app?.name ?: code,
                avatar_url = app?.avatar_url ?: "",
                unread_count = mine.count { it.application_code == code && !it.read },
            )
        }
        mapOf("total_categories" to categories.size, "categories" to categories)
    }

    // #54: the notices of one application, newest first, a page at a time.
    service("city.msg.list.v2") { param ->
        val code = param.str("application_code")
        val mine = notices.filter { it.receiverId == param.int("user_id") && it.application_code == code }.asReversed()
        mapOf("total_messages" to mine.size, "messages" to pageOf(param, mine))
    }

    // #55: the key is spelt `applilcation_code` by the app; all marks every application read.
    service("city.msg.read.v2") { param ->
        val code = param.str("applilcation_code")
        val all = param.get("all")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        notices.filter { it.receiverId == param.int("receiver_id") && (all || it.application_code == code) }
            .forEach { it.read = true }
        null
    }
}

/**
 * Makes a notice of [msgType] for [receiverId]: [user] commented on, replied to, liked or
 * collected [info], or its [comment] (a comment or a reply). Nothing is made for one's own
 * action. A receiver connected to the push socket gets it at once.
 */
internal fun Backend.notice(receiverId: Int, msgType: Int, user: User, info: Info, comment: Comment? = null) {
    if (receiverId <= 0 || receiverId == user.user_id) return
    val space = if (info.space_id > 0) infos.firstOrNull { it.id == info.space_id } else null
    val content = JsonObject().apply {
        add("shower", Json.tree(userView(user)))
        add("universal_content", Json.tree(infoView(info, receiverId)))
        if (space != null) add("space", Json.tree(infoView(space, receiverId)))
        if (comment != null) add("comment_or_reply", commentNotice(comment))
    }
    val now = System.currentTimeMillis()
    val time = JsonObject().apply {
        addProperty("seconds", now / 1000)
        addProperty("nanos", now % 1000 * 1_000_000)
    }
    val notice = Notice(notices.size + 1, info.application_code, time, Json.write(content), msgType, receiverId)
    notices += notice

    // The frame body as WPushMessageFactory.stringToMessage reads it; extras name the page a tap opens.
    val name = user.nickname.ifEmpty { user.username }
    val body = JsonObject().apply {
        add("content", JsonObject().apply {
            addProperty("title", name)
            addProperty("content", "$name ${NOTICE_TEXT[msgType] ?: ""}")
            add("extras", JsonObject().apply { addProperty("action_uri", "/info/show?id=${info.id}") })
        })
    }
    val frame = frame(NOTICE) {
        putId(SYSTEM_ID)
        putId(receiverId.toString())
        putLong(notice.id.toLong())
        putLong(now)
        write(ELEMENT_JSON_OBJECT)
        write(Json.write(body).toByteArray(Charsets.UTF_8))
    }
    synchronized(pushSessions) { pushSessions.filter { it.userId == receiverId } }.forEach { it.send(frame) }
}

/** The app's DataCommentNotice of a comment, or of a reply with its comment and what it answers. */
private fun Backend.commentNotice(comment: Comment): JsonObject {
    val parent = if (comment.comment_id > 0) comments.firstOrNull { it.id == comment.comment_id } else null
    val to = if (comment.reply_to > 0) comments.firstOrNull { it.id == comment.reply_to } else null
    return JsonObject().apply {
        addProperty("space_id", comment.space_id?.toIntOrNull() ?: 0)
        addProperty("comment_id", parent?.id ?: comment.id)
        addProperty("comment_body", (parent ?: comment).body)
        addProperty("comment_status", (parent ?: comment).status)
        if (parent != null) {
            addProperty("reply_id", comment.id)
            addProperty("reply_body", comment.body)
            addProperty("reply_status", comment.status)
        }
        if (to != null) addProperty("reply_to_body", to.body)
        if (comment.media_file != null) add("media_file", Json.tree(comment.media_file))
    }
}

/** The connections the push socket has taken for [userId], and the pings it answered on them. */
fun Backend.pushCounts(userId: Int): Pair<Int, Int> =
    synchronized(pushSessions) { (pushConnects[userId] ?: 0) to (pushPings[userId] ?: 0) }

// ---- The push socket ----

// Frame types and ids of the app's XSocketProtocol / XSocketConstant.
private const val NOTICE = 2
private const val PING = 6
private const val CONNECT_ACK = 7
private const val PONG = 8
private const val ELEMENT_JSON_OBJECT = 18
private const val SYSTEM_ID = "FFFFFF0000"

/** The push socket: the WebSocket upgrade of `/api/socket`, for the user of its `Userid` header. */
internal fun Backend.pushSocket(call: Call): MockResponse =
    MockResponse().withWebSocketUpgrade(PushSession(this, call.headers["Userid"]?.toIntOrNull() ?: 0))

/** Builds one binary frame of the app's protocol: [type], then what [body] writes. */
private fun frame(type: Int, body: ByteArrayOutputStream.() -> Unit): ByteArray =
    ByteArrayOutputStream().apply { write(type); body() }.toByteArray()

/** An id of 5 bytes, written as XSocketProtocol reads it (10 hex digits, zero-padded). */
private fun ByteArrayOutputStream.putId(id: String) = id.padStart(10, '0').chunked(2).forEach { write(it.toInt(16)) }

private fun ByteArrayOutputStream.putLong(value: Long) = write(ByteBuffer.allocate(8).putLong(value).array())

/** One connection of the push socket: answers the protocol's pings, and is left off when it closes. */
internal class PushSession(private val backend: Backend, val userId: Int) : WebSocketListener() {
    private lateinit var socket: WebSocket

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socket = webSocket
        synchronized(backend.pushSessions) {
            backend.pushSessions += this
            backend.pushConnects[userId] = (backend.pushConnects[userId] ?: 0) + 1
        }
        send(frame(CONNECT_ACK) {})
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        if (bytes.size == 0 || bytes[0].toInt() != PING) return
        synchronized(backend.pushSessions) { backend.pushPings[userId] = (backend.pushPings[userId] ?: 0) + 1 }
        send(frame(PONG) { write(bytes.toByteArray(), 1, bytes.size - 1) })
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = leave()

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = leave()

    private fun leave() {
        synchronized(backend.pushSessions) { backend.pushSessions -= this }
    }

    /** Sends [payload] as one binary message; a closed connection takes none. */
    fun send(payload: ByteArray) {
        socket.send(payload.toByteString())
    }
}
