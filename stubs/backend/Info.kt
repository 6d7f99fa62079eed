// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the info calls of info/ApiManager and the Info*.kt flows (API.md #7-#31): infos,
// spaces and drafts, likes, collects and browses per user, comments and replies, and the seeded
// infos of site 1 (杭州).
@file:Suppress("PropertyName")

package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Info status: 2 draft, 6 passed (every submit is approved at once, API.md §11). */
internal const val DRAFT = 2
internal const val PASSED = 6

/** Comment and reply status: 5 shown (approved at once). */
internal const val SHOWN = 5

/** The theme and application code of a space: an info that holds the posts of its owner. */
internal const val SPACE = "space"

/** The code of a site's own app: all infos of the site. */
private const val SITE_APP = "mymy"

/** The app's DataTime. */
internal data class Time(val seconds: Long, val nanos: Long = 0)

internal fun now(): Time = System.currentTimeMillis().let { Time(it / 1000, it % 1000 * 1_000_000) }

/**
 * The app's DataInfo: a post, a space ([SPACE]) or a draft. The fields after `ip_address` are
 * worked out when it is answered ([Backend.infoView]).
 */
internal data class Info(
    val id: Int,
    val user_id: Int,
    val created_at: Time,
    var parent_id: Int? = null,
    var status: Int = PASSED,
    var title: String = "",
    var detail: String = "",
    var theme_code: String = "",
    var application_code: String = "",
    var geo_area_code: Int = 0,
    var space_id: Int = 0,
    var cover_page_media: MediaFile? = null,
    var banner_medias: List<MediaFile>? = null,
    var classify: List<String>? = null,
    var label: JsonArray? = null,
    var dynamic_price: JsonObject? = null,
    var updated_at: Time = created_at,
    var release_time: Time = created_at,
    var read_total: Int = 0,
    val ip_address: String = "",
    val theme_name: String = "",
    val application_name: String = "",
    val site_short: String = "",
    val username: String = "",
    val user_nickname: String = "",
    val user_portrait: String = "",
    val space_name: String = "",
    val space_status: Int = 0,
    val space_cover_page_media: MediaFile? = null,
    val like_total: Int = 0,
    val collect_total: Int = 0,
    val comment_total: Int = 0,
    val is_like: Boolean = false,
    val is_collect: Boolean = false,
) {
    val isSpace: Boolean get() = theme_code == SPACE
}

/**
 * The app's DataComment: a comment of an info, or a reply ([comment_id] > 0) to a comment. The
 * fields after `reply_to` are worked out when it is answered ([Backend.commentView]).
 */
internal data class Comment(
    val id: Int,
    val content_id: Int,
    val user_id: Int,
    val body: String,
    val media_file: MediaFile?,
    /** The space the comment was made as, or null. */
    val space_id: String?,
    val created_at: Time,
    val reply_to_user_id: Int = 0,
    val status: Int = SHOWN,
    val ip_address: String = LOCAL_PLACE,
    @Transient val comment_id: Int = 0,
    @Transient val reply_to: Int = 0,
    val like_total: Int = 0,
    val reply_total: Int = 0,
    val is_like: Boolean = false,
    val username: String = "",
    val nickname: String = "",
    val user_portrait: String = "",
    val reply_to_username: String = "",
    val reply_to_portrait: String = "",
)

/** Where a comment comes from: the app reaches this server on this machine only. */
private const val LOCAL_PLACE = "本机"

private val gson = Gson()

internal fun Backend.installInfo() {
    seedInfos()

    // ---- Lists ----

    // #7: the user's own infos (message_type 2), or those they collected (3) or liked (4).
    service("info.mine.v2") { param ->
        val user = userOf(param.int("user_id"))
        infoList(param, userInfos(user.user_id, param.int("message_type", 2), user.user_id), user.user_id)
    }

    // #30: the same lists of another user (other_id); their likes only if they show them.
    service("info.others.v2") { param ->
        val viewer = param.int("user_id")
        val other = userOf(param.int("other_id"))
        val type = param.int("message_type", 4)
        val hidden = type == 4 && !other.like_visible && other.user_id != viewer
        infoList(param, if (hidden) emptyList() else userInfos(other.user_id, type, viewer), viewer)
    }

    // #8: the public lists: home, an app's list, search, someone's space.
    service("info.page.v2") { param ->
        val viewer = param.int("user_id")
        val title = param.str("title").trim()
        val found = infos.filter {
            (it.status == PASSED || it.user_id == viewer) && geoMatches(it, param) &&
                (title.isEmpty() || it.title.contains(title, ignoreCase = true))
        }
        val order = if (param.str("query_method") == "hot") hottest() else newest
        infoList(param, found.sortedWith(order), viewer)
    }

    // #15: the user's browse history, most recent first.
    service("info.user.browse.v2") { param ->
        val user = userOf(param.int("user_id"))
        val found = (browses[user.user_id] ?: emptyList<Int>()).mapNotNull { id -> infos.firstOrNull { it.id == id } }
        infoList(param, found.filter { it.status == PASSED }, user.user_id)
    }

    // #16
    service("info.user.browse.remove.v2") { param ->
        browses[userOf(param.int("user_id")).user_id]?.remove(param.int("universal_content_id"))
        null
    }

    // #17
    service("info.user.browse.allremove.v2") { param ->
        browses.remove(userOf(param.int("user_id")).user_id)
        null
    }

    // #14: the themes of the infos a user collected (relation 2), liked (3) or browsed (4).
    service("info.theme.v2") { param ->
        val userId = param.int("user_id")
        val ids = when (param.int("relation")) {
            2 -> collects.filter { it.first == userId }.map { it.second }
            3 -> likes.filter { it.first == userId }.map { it.second }
            4 -> browses[userId] ?: emptyList()
            else -> throw ApiFail("bad relation: ${param.int("relation")}")
        }
        themesOf(ids.mapNotNull { id -> infos.firstOrNull { it.id == id && it.status == PASSED } })
    }

    // #18: the themes of the posts in a space.
    service("user.space.theme.v2") { param ->
        val viewer = param.int("user_id")
        val spaceId = param.int("universal_content_id")
        themesOf(infos.filter { it.space_id == spaceId && (it.status == PASSED || it.user_id == viewer && it.status != DRAFT) })
    }

    // ---- One info ----

    // #12: a browse is recorded for a signed-in user.
    service("info.detail.v2") { param ->
        val viewer = param.int("user_id")
        val info = infos.firstOrNull { it.id == param.int("id") && (it.status == PASSED || it.user_id == viewer) }
            ?: throw ApiFail("内容不存在")
        if (viewer > 0 && info.status == PASSED) {
            val list = browses.getOrPut(viewer) { ArrayList() }
            list.remove(info.id)
            list.add(0, info.id)
            info.read_total++
        }
        mapOf("universal_content" to infoView(info, viewer))
    }

    // #13: like (oper_type 4) or collect (3), is_operate 1 or 0.
    service("info.opt.v2") { param ->
        val user = userOf(param.int("user_id"))
        val info = passedInfo(param.int("content_id"))
        val set = when (param.int("oper_type")) {
            4 -> likes
            3 -> collects
            else -> throw ApiFail("bad oper_type: ${param.int("oper_type")}")
        }
        set.remove(user.user_id to info.id)
        if (param.int("is_operate") == 1) {
            set.add(user.user_id to info.id)
            notice(info.user_id, if (set === likes) MsgType.LIKE else MsgType.COLLECT, user, info)
        }
        null
    }

    // #9: a new info; with parent_id, an edit of that info; with the id of a draft, the draft
    // published: it replaces its parent (or becomes the info when it has none) and is removed.
    service("info.submit.v2") { param ->
        val user = userOf(param.int("user_id"))
        val id = param.int("id")
        val parentId = param.int("parent_id")
        val draft = if (id > 0) ownInfo(id, user).also { if (it.status != DRAFT) throw ApiFail("不是草稿: $id") } else null
        val target = if (parentId > 0 && parentId != id) ownInfo(parentId, user) else draft
        val time = now()
        if (target == null) {
            infos += Info(nextInfoId(), user.user_id, time).also { fill(it, param, user, PASSED) }
        } else {
            if (target.status == DRAFT) target.release_time = time
            fill(target, param, user, PASSED)
            target.parent_id = null
            target.updated_at = time
            if (draft != null && draft !== target) infos.remove(draft)
        }
        null
    }

    // #10: a draft, of the info parent_id (0 = of a new info).
    service("info.draft.create.v2") { param ->
        val user = userOf(param.int("user_id"))
        val parentId = param.int("parent_id").takeIf { it > 0 }?.also { ownInfo(it, user) }
        infos += Info(nextInfoId(), user.user_id, now(), parentId).also { fill(it, param, user, DRAFT) }
        null
    }

    // #11
    service("info.draft.modify.v2") { param ->
        val user = userOf(param.int("user_id"))
        val draft = ownInfo(param.int("id"), user)
        if (draft.status != DRAFT) throw ApiFail("不是草稿: ${draft.id}")
        fill(draft, param, user, DRAFT)
        draft.updated_at = now()
        null
    }

    // #19: an info with its drafts, comments, likes, collects and browses; a space only when empty.
    service("info.delete.v2") { param ->
        val info = ownInfo(param.int("id"), userOf(param.int("user_id")))
        if (info.isSpace && infos.any { it.space_id == info.id }) throw ApiFail("空间内还有内容，不能删除")
        val gone = infos.filter { it === info || it.status == DRAFT && it.parent_id == info.id }.map { it.id }.toSet()
        infos.removeAll { it.id in gone }
        comments.removeAll { it.content_id in gone }
        likes.removeAll { it.second in gone }
        collects.removeAll { it.second in gone }
        browses.values.forEach { list -> list.removeAll { it in gone } }
        null
    }

    // ---- Comments and replies ----

    // #20: the user's own comments of an info in the given statuses (review states; all
    // comments are shown at once, so none in practice).
    service("info.mine.cmnt.v2") { param ->
        val userId = param.int("user_id")
        val found = comments.filter { it.comment_id == 0 && it.content_id == param.int("content_id") && it.user_id == userId }
        commentList(param, "comments", found.filter { it.status in statusesOf(param) }.asReversed(), userId)
    }

    // #21: the comments of an info, newest first.
    service("info.cmnt.page.v2") { param ->
        val found = comments.filter { it.comment_id == 0 && it.content_id == param.int("content_id") }
        commentList(param, "comments", found.filter { it.status in statusesOf(param) }.asReversed(), param.int("user_id"))
    }

    // #23: the user's own replies of a comment in the given statuses.
    service("info.mine.reply.v2") { param ->
        val userId = param.int("user_id")
        val found = comments.filter { it.comment_id > 0 && it.comment_id == param.int("comment_id") && it.user_id == userId }
        commentList(param, "replies", found.filter { it.status in statusesOf(param) }, userId)
    }

    // #24: the replies of a comment, oldest first.
    service("info.reply.page.v2") { param ->
        val found = comments.filter { it.comment_id > 0 && it.comment_id == param.int("comment_id") }
        commentList(param, "replies", found.filter { it.status in statusesOf(param) }, param.int("user_id"))
    }

    // #28
    service("info.cmnt.one.v2") { param ->
        mapOf("comment" to commentView(commentOf(param.int("comment_id"), reply = false), param.int("user_id")))
    }

    // #29: the reply comes back under "comment".
    service("info.reply.one.v2") { param ->
        mapOf("comment" to commentView(commentOf(param.int("reply_id"), reply = true), param.int("user_id")))
    }

    // #22
    service("info.cmnt.v2") { param ->
        val user = userOf(param.int("user_id"))
        val info = passedInfo(param.int("content_id"))
        comments += Comment(
            nextCommentId(), info.id, user.user_id, bodyOf(param), mediaOf(param.get("media_file")),
            spaceOf(param, user), now(),
        )
        notice(info.user_id, MsgType.COMMENT, user, info, comments.last())
        null
    }

    // #31: a reply to a comment, or to one of its replies (reply_to).
    service("info.reply.v2") { param ->
        val user = userOf(param.int("user_id"))
        val comment = commentOf(param.int("comment_id"), reply = false)
        val info = passedInfo(comment.content_id)
        val to = param.int("reply_to").takeIf { it > 0 }?.let { id ->
            commentOf(id, reply = true).also { if (it.comment_id != comment.id) throw ApiFail("回复不属于该评论: $id") }
        }
        comments += Comment(
            nextCommentId(), comment.content_id, user.user_id, bodyOf(param), mediaOf(param.get("media_file")),
            spaceOf(param, user), now(), to?.user_id ?: param.int("reply_to_user_id"),
            comment_id = comment.id, reply_to = to?.id ?: 0,
        )
        val type = if (to != null) MsgType.REPLY_TO_REPLY else MsgType.REPLY_TO_COMMENT
        notice(to?.user_id ?: comment.user_id, type, user, info, comments.last())
        null
    }

    // #25: like (oper_type 2) a comment (resource_type 2) or a reply (3), is_operate 1 or 0.
    service("info.cmnt.opt.v2") { param ->
        val user = userOf(param.int("user_id"))
        if (param.int("oper_type") != 2) throw ApiFail("bad oper_type: ${param.int("oper_type")}")
        val type = param.int("resource_type")
        if (type != 2 && type != 3) throw ApiFail("bad resource_type: $type")
        val comment = commentOf(param.int("resource_id"), reply = type == 3)
        commentLikes.remove(user.user_id to comment.id)
        if (param.int("is_operate") == 1) {
            commentLikes.add(user.user_id to comment.id)
            val info = infos.first { it.id == comment.content_id }
            notice(comment.user_id, if (type == 3) MsgType.LIKE_REPLY else MsgType.LIKE_COMMENT, user, info, comment)
        }
        null
    }

    // #26: by its author or the author of the info, with its replies.
    service("info.cmnt.delete.v2") { param ->
        val comment = commentOf(param.int("comment_id"), reply = false)
        checkCommentOwner(comment, param.int("user_id"))
        val gone = comments.filter { it === comment || it.comment_id == comment.id }.map { it.id }.toSet()
        comments.removeAll { it.id in gone }
        commentLikes.removeAll { it.second in gone }
        null
    }

    // #27
    service("info.reply.delete.v2") { param ->
        val reply = commentOf(param.int("reply_id"), reply = true)
        checkCommentOwner(reply, param.int("user_id"))
        comments.remove(reply)
        commentLikes.removeAll { it.second == reply.id }
        null
    }
}

// ---- Infos ----

private val newest: Comparator<Info> = compareByDescending<Info> { it.release_time.seconds }
    .thenByDescending { it.release_time.nanos }.thenByDescending { it.id }

/** Most liked, collected, commented and read first. */
private fun Backend.hottest(): Comparator<Info> = compareByDescending<Info> { info ->
    likes.count { it.second == info.id } + collects.count { it.second == info.id } +
        comments.count { it.content_id == info.id } + info.read_total
}.then(newest)

private fun Backend.nextInfoId() = (infos.maxOfOrNull { it.id } ?: 0) + 1

/** The infos of a user: own (message_type 2, newest first), collected (3) or liked (4), last first. */
private fun Backend.userInfos(userId: Int, messageType: Int, viewer: Int): List<Info> {
    fun of(set: Set<Pair<Int, Int>>) =
        set.filter { it.first == userId }.asReversed().mapNotNull { p -> infos.firstOrNull { it.id == p.second } }
    return when (messageType) {
        2 -> infos.filter { it.user_id == userId && (userId == viewer || it.status == PASSED) }.sortedWith(newest)
        3 -> of(collects)
        4 -> of(likes)
        else -> throw ApiFail("bad message_type: $messageType")
    }.filter { it.status == PASSED || it.user_id == viewer }
}

/**
 * One page of [found] after the filters the app sends: status[], theme_code and
 * application_code (each matched against either code; `mymy` matches all), space_id.
 */
private fun Backend.infoList(param: JsonObject, found: List<Info>, viewer: Int): Map<String, Any> {
    val statuses = intsOf(param, "status")
    val spaceId = param.int("space_id")
    val matched = found.filter {
        (statuses == null || it.status in statuses) && codeMatches(it, param.str("theme_code")) &&
            codeMatches(it, param.str("application_code")) && (spaceId <= 0 || it.space_id == spaceId)
    }
    return mapOf("universal_contents" to pageOf(param, matched).map { infoView(it, viewer) }, "total" to matched.size)
}

private fun codeMatches(info: Info, code: String) =
    code.isEmpty() || code == SITE_APP || info.theme_code == code || info.application_code == code

/** The geo codes sent (province, city, area) hold the info's area; an info with no area has none. */
private fun Backend.geoMatches(info: Info, param: JsonObject): Boolean {
    val area = geoOf(info.geo_area_code)
    return listOf(
        "geo_province_code" to area?.province_code,
        "geo_city_code" to area?.city_code,
        "geo_area_code" to info.geo_area_code,
    ).all { (key, value) -> param.get(key) == null || param.int(key) == value }
}

/** The district or site of an area code. */
private fun Backend.geoOf(code: Int): Site? =
    if (code <= 0) null else geoAreas.firstOrNull { it.code == code } ?: sites.firstOrNull { it.code == code }

/** The theme of a code: the seeded one, or one named after the infos (a space). */
private fun Backend.themeOf(code: String): SiteTheme? = cityThemes.values.flatten().firstOrNull { it.code == code }
    ?: if (code == SPACE) SiteTheme(0, "空间", SPACE, 2, "", "", "", "", SPACE) else null

/** The app's DataSiteThems: the themes of [found], each once, in the order found. */
private fun Backend.themesOf(found: List<Info>) =
    mapOf("themes" to found.map { it.theme_code }.distinct().mapNotNull { themeOf(it) })

/** [info] as [viewer] sees it: names of its theme, area, author and space; its counts. */
internal fun Backend.infoView(info: Info, viewer: Int): Info {
    val author = users.firstOrNull { it.user_id == info.user_id }
    val space = if (info.space_id > 0) infos.firstOrNull { it.id == info.space_id } else null
    return info.copy(
        theme_name = themeOf(info.theme_code)?.name ?: "",
        application_name = themeOf(info.application_code)?.name ?: "",
        site_short = geoOf(info.geo_area_code)?.let { it.name_short.ifEmpty { it.name } } ?: "",
        username = author?.username ?: "",
        user_nickname = author?.nickname ?: "",
        user_portrait = author?.portrait ?: "",
        space_name = space?.title ?: "",
        space_status = space?.status ?: 0,
        space_cover_page_media = space?.cover_page_media,
        like_total = likes.count { it.second == info.id },
        collect_total = collects.count { it.second == info.id },
        comment_total = comments.count { it.content_id == info.id && it.comment_id == 0 && it.status == SHOWN },
        is_like = viewer to info.id in likes,
        is_collect = viewer to info.id in collects,
    )
}

private fun Backend.ownInfo(id: Int, user: User): Info {
    val info = infos.firstOrNull { it.id == id } ?: throw ApiFail("内容不存在: $id")
    if (info.user_id != user.user_id) throw ApiFail("不是你的内容: $id")
    return info
}

private fun Backend.passedInfo(id: Int): Info =
    infos.firstOrNull { it.id == id && it.status == PASSED } ?: throw ApiFail("内容不存在或未通过审核: $id")

/** Sets the fields of the submit and draft calls (#9, #10, #11) on [info]. */
private fun Backend.fill(info: Info, param: JsonObject, user: User, status: Int) {
    val theme = param.str("theme_code")
    val app = param.str("application_code")
    if (theme.isEmpty() || app.isEmpty()) throw ApiFail("theme_code and application_code are needed")
    if (status != DRAFT && param.str("title").isBlank()) throw ApiFail("标题不能为空")
    val spaceId = if (theme == SPACE) 0 else param.int("space_id")
    if (spaceId > 0 && infos.none { it.id == spaceId && it.isSpace && it.user_id == user.user_id }) {
        throw ApiFail("空间不存在: $spaceId")
    }
    info.status = status
    info.title = param.str("title")
    info.detail = param.str("detail")
    info.theme_code = theme
    info.application_code = app
    info.geo_area_code = param.int("geo_area_code")
    info.space_id = spaceId
    info.cover_page_media = mediaOf(param.get("cover_page_media"))
    info.banner_medias = param.get("banner_medias")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { mediaOf(it) }
    info.classify = stringsOf(param, "classify")
    info.label = param.get("label")?.takeIf { it.isJsonArray }?.asJsonArray
    info.dynamic_price = param.get("dynamic_price")?.takeIf { it.isJsonObject }?.asJsonObject
}

private fun mediaOf(element: JsonElement?): MediaFile? =
    element?.takeIf { it.isJsonObject }?.let { gson.fromJson(it, MediaFile::class.java) }

// ---- Comments ----

private fun Backend.nextCommentId() = (comments.maxOfOrNull { it.id } ?: 0) + 1

private fun statusesOf(param: JsonObject): List<Int> = intsOf(param, "status") ?: listOf(SHOWN)

private fun Backend.commentList(param: JsonObject, key: String, found: List<Comment>, viewer: Int) =
    mapOf(key to pageOf(param, found).map { commentView(it, viewer) }, "total" to found.size)

private fun Backend.commentOf(id: Int, reply: Boolean): Comment =
    comments.firstOrNull { it.id == id && (it.comment_id > 0) == reply }
        ?: throw ApiFail(if (reply) "回复不存在: $id" else "评论不存在: $id")

private fun Backend.checkCommentOwner(comment: Comment, userId: Int) {
    userOf(userId)
    val info = infos.firstOrNull { it.id == comment.content_id }
    if (comment.user_id != userId && info?.user_id != userId) throw ApiFail("不能删除别人的评论")
}

/** The body, a JSON string {"text"}; with no text, a media file is needed. */
private fun bodyOf(param: JsonObject): String {
    val body = param.str("body")
    val text = try {
        Json.parse(body).takeIf { it.isJsonObject }?.asJsonObject?.str("text") ?: body
    } catch (e: Exception) {
        body
    }
    if (text.isBlank() && param.get("media_file")?.isJsonObject != true) throw ApiFail("评论内容不能为空")
    return body
}

/** The space a comment is made as: one of the user's own spaces, or none. */
private fun Backend.spaceOf(param: JsonObject, user: User): String? {
    val id = param.int("space_id")
    return if (infos.any { it.id == id && it.isSpace && it.user_id == user.user_id }) id.toString() else null
}

/** [comment] as [viewer] sees it: its author, whom it answers, its counts. */
internal fun Backend.commentView(comment: Comment, viewer: Int): Comment {
    val author = users.firstOrNull { it.user_id == comment.user_id }
    val to = users.firstOrNull { it.user_id == comment.reply_to_user_id }
    return comment.copy(
        like_total = commentLikes.count { it.second == comment.id },
        reply_total = if (comment.comment_id > 0) 0 else comments.count { it.comment_id == comment.id && it.status == SHOWN },
        is_like = viewer to comment.id in commentLikes,
        username = author?.username ?: "",
        nickname = author?.nickname ?: "",
        user_portrait = author?.portrait ?: "",
        reply_to_username = to?.username ?: "",
        reply_to_portrait = to?.portrait ?: "",
    )
}

// ---- Seed data ----

/** Seeded infos of site 1 (and one of site 2), with covers in storage, a few likes and comments. */
private fun Backend.seedInfos() {
    val start = System.currentTimeMillis() / 1000
    fun cover(id: Int): MediaFile {
        val key = "info/seed-$id.png"
        files[key] = PLACEHOLDER_PNG
        return MediaFile(2, "seed-$id.png", key, PLACEHOLDER_PNG.size.toLong(), placeholderMetadata())
    }
    fun text(vararg parts: String) = gson.toJson(parts.map { mapOf("text" to it) })
    fun price(sell: Int, cost: Int) = JsonObject().apply { addProperty("sell_price", sell); addProperty("cost_price", cost) }
    fun labels(vararg pairs: Pair<String, String>) = JsonArray().apply {
        for ((name, value) in pairs) add(JsonObject().apply {
            addProperty("name", name)
            add("property", JsonArray().apply { add(value) })
        })
    }
    fun add(
        id: Int, userId: Int, hoursAgo: Int, theme: String, geo: Int, space: Int, title: String, detail: String,
        read: Int, classify: List<String>? = null, label: JsonArray? = null, price: JsonObject? = null,
    ) {
        val cover = cover(id)
        infos += Info(
            id, userId, Time(start - hoursAgo * 3600L), title = title, detail = detail, theme_code = theme,
            application_code = theme, geo_area_code = geo, space_id = space, cover_page_media = cover,
            banner_medias = listOf(cover), classify = classify, label = label, dynamic_price = price, read_total = read,
        )
    }
    add(7, 1, 48, SPACE, 330108, 0, "阿杭的小铺", text("闲置好物和本地吃喝"), 12)
    add(8, 2, 47, SPACE, 330106, 0, "西湖生活", text("西湖边的租房、工作和美食"), 20)
    add(1, 2, 2, "food", 330106, 8, "西湖边的早餐店推荐", text("北山街的小笼包，早上七点开门。", "葱油拌面也不错。"), 30)
    add(
        2, 1, 5, "idle", 330108, 7, "九成新 iPhone 13 128G", text("自用一年，无磕碰，配原装充电器。"), 8,
        listOf("数码", "手机", "苹果手机"), labels("成色" to "几乎全新", "存储容量" to "128GB"), price(2800, 5999),
    )
    add(
        3, 2, 8, "rentals", 330108, 8, "滨江两居室整租", text("近地铁，拎包入住。"), 15,
        listOf("整租", "两居室"), labels("装修" to "精装", "付款方式" to "押一付三"), price(3500, 3500),
    )
    add(4, 2, 20, "jobs", 330102, 8, "咖啡店招兼职店员", text("周末两天，时薪 25 元。"), 5)
    add(5, 1, 30, "food", 330105, 7, "拱墅区的小面馆", text("牛肉面分量足，二十元一碗。"), 3)
    add(6, 2, 40, "idle", 110105, 8, "北京出差转让显示器", text("27 寸，朝阳区自提。"), 1, listOf("数码", "电脑"), null, price(600, 1500))

    likes += listOf(1 to 1, 3 to 1, 3 to 3)
    collects += listOf(2 to 2, 3 to 1)
    comments += Comment(1, 1, 1, gson.toJson(mapOf("text" to "看起来很好吃！")), null, null, Time(start - 3600), ip_address = "浙江")
    comments += Comment(
        2, 1, 2, gson.toJson(mapOf("text" to "欢迎来尝尝")), null, "8", Time(start - 1800), 1, ip_address = "浙江",
        comment_id = 1,
    )
    comments += Comment(3, 3, 3, gson.toJson(mapOf("text" to "还在吗？")), null, null, Time(start - 600), ip_address = "浙江")
}
