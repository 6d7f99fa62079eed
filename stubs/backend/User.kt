// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the user calls of user/ApiManager (API.md #41-#52): sign-in by account or by SMS
// code, the profile and its edits, the like-visibility setting, random avatars, reports and the
// deletion of an account, with the seeded users (the authors of the seeded infos).
@file:Suppress("PropertyName")

package backend

import com.google.gson.JsonArray
import java.util.UUID
import kotlin.random.Random

/**
 * The app's DataUser. The counts are worked out when it is answered ([Backend.userView]); the
 * password and the deletion stay on the server.
 */
internal data class User(
    val user_id: Int,
    var mobile: String,
    var username: String,
    var nickname: String,
    var portrait: String,
    var gender: Int = -1,
    var signature: String = "",
    var like_visible: Boolean = true,
    val like_num: Int = 0,
    val issue_num: Int = 0,
    val read_num: Int = 0,
    val collect_num: Int = 0,
    @Transient var password: String = "",
    @Transient var deleted: Boolean = false,
)

/** The app's DataLogin; status "new" on the first sign-in of a mobile number. */
internal data class Login(val token: String, val user: User, val status: String?)

/** A report of `api/setting/report` (#52), kept as it came. */
internal data class Report(
    val userid: Int,
    val reported: Int?,
    val reportedType: Int?,
    val reportedOid: Int?,
    val content: String,
    val pictures: List<String>,
)

/** The storage keys of the system avatars (#50). */
internal val AVATAR_KEYS = (1..6).map { "avatar/system-$it.png" }

internal fun Backend.installUser() {
    seedUsers()

    // #41: by username or mobile number, with the password the user set.
    route("POST", "api/auth/signin/account") { call ->
        val account = call.params["account"]?.trim() ?: ""
        val user = users.firstOrNull { it.username == account || it.mobile == account }
        if (user == null || user.password.isEmpty() || user.password != call.params["passwd"]) {
            throw ApiFail("账号或密码错误")
        }
        if (user.deleted) throw ApiFail("账号已注销")
        Reply.success(Login(UUID.randomUUID().toString(), userView(user), null))
    }

    // #42: sends a new code. There is no SMS here: the code goes back in the answer, which the
    // app only toasts.
    route("GET", "api/auth/mobile/msg") { call ->
        val mobile = mobileOf(call)
        val code = (1..4).map { Random.nextInt(10) }.joinToString("")
        smsCodes[mobile] = code
        Reply.success(code)
    }

    // #43: the code sent last to the number, once; the number may then sign in (#44).
    route("POST", "api/auth/mobile/msg/verify") { call ->
        val mobile = mobileOf(call)
        val code = call.params["msgCode"]?.trim() ?: ""
        if (code.isEmpty() || smsCodes[mobile] != code) throw ApiFail("验证码错误")
        smsCodes.remove(mobile)
        verifiedMobiles += mobile
        Reply.success("ok")
    }

    // #44: signs in a number verified by #43, signing it up the first time.
    route("GET", "api/auth/signin/mobile") { call ->
        val mobile = mobileOf(call)
        if (!verifiedMobiles.remove(mobile)) throw ApiFail("请先验证手机号")
        var user = users.firstOrNull { it.mobile == mobile }
        if (user?.deleted == true) throw ApiFail("账号已注销")
        val created = user == null
        if (user == null) {
            val id = (users.maxOfOrNull { it.user_id } ?: 0) + 1
            val name = "用户${mobile.takeLast(4)}".let { name -> if (users.any { it.username == name }) "${name}_$id" else name }
            user = User(id, mobile, name, name, AVATAR_KEYS[id % AVATAR_KEYS.size])
            users += user
        }
        Reply.success(Login(UUID.randomUUID().toString(), userView(user), if (created) "new" else null))
    }

    // #45: any user's profile, by user_id.
    service("info.user.info.v2") { param -> userView(userOf(param.int("user_id"))) }

    // #46
    route("POST", "api/auth/signin/account/password") { call ->
        val user = userOf(call.params["userid"]?.toIntOrNull() ?: 0)
        val passwd = call.params["passwd"] ?: ""
        if (passwd.isEmpty()) throw ApiFail("密码不能为空")
        user.password = passwd
        Reply.success(null)
    }

    // #47: the username is also an account name of #41, so it is unique.
    route("POST", "api/auth/signin/account/username") { call ->
        val user = userOf(call.params["userid"]?.toIntOrNull() ?: 0)
        val name = call.params["username"]?.trim() ?: ""
        if (name.isEmpty()) throw ApiFail("用户名不能为空")
        if (users.any { it !== user && (it.username == name || it.mobile == name) }) throw ApiFail("用户名已被使用")
        user.username = name
        Reply.success(null)
    }

    // #48: only the fields sent change.
    route("POST", "api/user/information/{userid}") { call ->
        val user = userOf(call.vars["userid"]?.toIntOrNull() ?: 0)
        call.params["portrait"]?.let { user.portrait = it }
        call.params["gender"]?.let { user.gender = it.toIntOrNull() ?: throw ApiFail("bad gender: $it") }
        call.params["signature"]?.let { user.signature = it }
        Reply.success(null)
    }

    // #49: a key left out keeps its value.
    service("city.setting.set.v2") { param ->
        val user = userOf(param.int("user_id"))
        param.get("is_like_visible")?.takeIf { it.isJsonPrimitive }?.let { user.like_visible = it.asBoolean }
        null
    }

    // #50
    service("app.oss.list.avatar") {
        mapOf("file" to AVATAR_KEYS.map { MediaFile(2, it.substringAfterLast('/'), it, PLACEHOLDER_PNG.size.toLong(), placeholderMetadata()) })
    }

    // #51: the account is kept as deleted, so it can't sign in again.
    route("DELETE", "api/auth/user") { call ->
        userOf(call.params["userid"]?.toIntOrNull() ?: 0).deleted = true
        Reply.success(null)
    }

    // #52
    route("POST", "api/setting/report") { call ->
        val user = userOf(call.params["userid"]?.toIntOrNull() ?: 0)
        val content = call.params["content"]?.trim() ?: ""
        if (content.isEmpty()) throw ApiFail("举报内容不能为空")
        val pictures = call.params["pictures"]?.let { text -> (Json.parse(text) as JsonArray).map { it.asString } }
        reports += Report(
            user.user_id, call.params["reported"]?.toIntOrNull(), call.params["reportedType"]?.toIntOrNull(),
            call.params["reportedOid"]?.toIntOrNull(), content, pictures ?: emptyList(),
        )
        Reply.success(null)
    }
}

/** The user of [id] that may act: known and not deleted. */
internal fun Backend.userOf(id: Int): User {
    val user = users.firstOrNull { it.user_id == id } ?: throw ApiFail("用户不存在: $id")
    if (user.deleted) throw ApiFail("账号已注销")
    return user
}

/** [user] as the app reads it, with its counts. */
internal fun Backend.userView(user: User): User = user.copy(
    like_num = likes.count { it.first == user.user_id },
    collect_num = collects.count { it.first == user.user_id },
    read_num = browses[user.user_id]?.size ?: 0,
    issue_num = infos.count { it.user_id == user.user_id && it.status == 6 && !it.isSpace },
)

private fun mobileOf(call: Call): String {
    val mobile = call.params["mobile"]?.trim() ?: ""
    if (!Regex("1\\d{10}").matches(mobile)) throw ApiFail("手机号格式不正确")
    return mobile
}

internal fun placeholderMetadata() =
    """{"width":$PLACEHOLDER_WIDTH,"height":$PLACEHOLDER_HEIGHT,"rotation":0,"thumbnail":"","duration":0}"""

// ---- Seed data ----

private fun Backend.seedUsers() {
    for (key in AVATAR_KEYS) files[key] = PLACEHOLDER_PNG
    users += listOf(
        User(1, "13800000001", "阿杭", "阿杭", AVATAR_KEYS[0], 1, "杭州本地人，爱逛西湖", password = "wc123456"),
        User(2, "13800000002", "西湖边的猫", "西湖边的猫", AVATAR_KEYS[1], 0, "租房找我", password = "wc123456"),
        User(3, "13800000003", "小张", "小张", AVATAR_KEYS[2], password = "wc123456"),
    )
}
