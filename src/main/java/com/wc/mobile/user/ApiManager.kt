/*
 * Wraps the user account HTTP calls. Each suspend method builds one request on the shared
 * ApiContents.apiClient, sets a relative URL with requestUrl, adds query, path or form values, and
 * decodes the reply with body() into an ApiResponse of the declared type. Several methods post to
 * the one generic service endpoint, where api_name names the operation and param carries its
 * arguments as a JSON string. Methods that act on the current user read AppData.userId when the
 * request is built, so it must already hold the intended id. The object keeps no state of its own.
 */
package com.wc.mobile.user

import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataAvatar
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.core.data.DataUser
import com.calravio.core.network.requestPath
import com.calravio.core.network.requestQuery
import com.calravio.core.network.requestUrl
import com.calravio.core.network.requestUrlFormData
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import org.json.JSONArray
import org.json.JSONObject

object ApiManager {

    /**
     * 登录 - 账号与密码
     *
     * @param [account]
     * @param [passwd]
     * @return 用户登录信息
     */
    suspend fun authSigninAccount(account: String, passwd: String): ApiResponse<DataLogin> {
        // The account and password are appended through requestUrlFormData in a POST, not placed
        // in the query string, and the reply is decoded as DataLogin.
        return ApiContents.apiClient.post {
            requestUrl("api/auth/signin/account")
            requestUrlFormData {
                append("account", account)
                append("passwd", passwd)
            }
        }.body()
    }

    /**
     * 验证码登录 - 手机发信息
     *
     * @param mobile
     */
    suspend fun authMobileMsg(mobile: String): ApiResponse<String> {
        // The mobile number goes as a query parameter of a GET, and the decoded payload is a plain
        // String.
        return ApiContents.apiClient.get {
            requestUrl("api/auth/mobile/msg")
            requestQuery {
                put("mobile", mobile)
            }
        }.body()
    }
    /**
     * 验证码登录 - 手机验证信息
     *
     * @param [mobile]
     * @param [msgCode]
     */
    suspend fun authMobileMsgVerify(mobile: String, msgCode: String): ApiResponse<String> {
        // Posts the mobile number together with the code the user entered, both as appended
        // fields, and decodes a String payload.
        return ApiContents.apiClient.post {
            requestUrl("api/auth/mobile/msg/verify")
            requestUrlFormData {
                append("mobile", mobile)
                append("msgCode", msgCode)
            }
        }.body()
    }
    /**
     * 验证码登录
     *
     * @param [mobile]
     * @param [device]
     */
    suspend fun authSigninMobile(mobile: String, device: String): ApiResponse<DataLogin> {
        // Sends mobile and device as query parameters of a GET and decodes the reply as DataLogin.
        return ApiContents.apiClient.get {
            requestUrl("api/auth/signin/mobile")
            requestQuery {
                put("mobile", mobile)
                put("device", device)
            }
        }.body()
    }
    /**
     * 用户信息 V2
     *
     * @param [user_id] 该用户Id
     */
    suspend fun infoUserInfo(
        user_id: Int
    ): ApiResponse<DataUser> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.user.info.v2")
                // param is a JSON object turned into text, so the id stays numeric inside it; for
                // example, user_id 42 is sent as {"user_id":42}.
                append("param", JSONObject().apply {
                    put("user_id", user_id)
                }.toString())
            }
        }.body()
    }

    /**
     * 修改密码
     *
     * @param userid
     * @param passwd
     */
    suspend fun setPassword(
        userid: Int,
        passwd: String
    ): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            requestUrl("api/auth/signin/account/password")
            requestUrlFormData {
                // Appended values are strings, so the numeric id is converted first.
                append("userid", userid.toString())
                append("passwd", passwd)
            }
        }.body()
    }

    /**
     * 用户昵称
     *
     * @param user_name
     */
    suspend fun userInformationEditUserName(
        user_name: String = ""
    ): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            requestUrl("api/auth/signin/account/username")
            requestUrlFormData {
                // The id comes from AppData rather than a parameter. With the default argument,
                // username is still sent, as an empty value.
                append("userid", AppData.userId.toString())
                append("username", user_name)
            }
        }.body()
    }

    /**
     * 修改个人信息
     *
     * @param portrait 头像
     * @param signature 签名
     * @param gender 性别
     */
    suspend fun userInformationEdit(
        portrait: String = "",
        signature: String = "",
        gender: String = ""
    ): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            // The {userid} placeholder in the URL is filled by requestPath with the current user
            // id.
            requestUrl("api/user/information/{userid}")
            requestPath {
                append("userid", AppData.userId.toString())
            }
            requestUrlFormData {
                // Only non-empty values are appended, so a field left at its default is omitted.
                // For example, userInformationEdit(gender = "1") sends only gender, and a call
                // with no arguments posts no fields.
                if (portrait.isNotEmpty()) append("portrait", portrait)
                if (gender.isNotEmpty()) append("gender", gender)
                if (signature.isNotEmpty()) append("signature", signature)
            }
        }.body()
    }
    /**
     * 设置城市(是否允许显示喜欢的小说)
     *
     * @param [isLikeVisible]
     */
    suspend fun setUserLikeVisible(
        isLikeVisible: Boolean
    ): ApiResponse<Any> {
        // Delegates with only isLikeVisible set. The private helper also accepts null, which would
        // leave the key out.
        return citySettingSet(isLikeVisible = isLikeVisible)
    }

    /**
     * 设置城市
     *
     * @param [isLikeVisible] 是否允许显示喜欢的小说
     */
    private suspend fun citySettingSet(
        isLikeVisible: Boolean? = null
    ): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "city.setting.set.v2")
                append("param", JSONObject().apply {
                    put("user_id", AppData.userId)
                    // A null flag adds no key. For example, false with user id 7 gives
                    // {"user_id":7,"is_like_visible":false}.
                    if (isLikeVisible != null) put("is_like_visible", isLikeVisible)
                }.toString())
            }
        }.body()
    }

    /**
     * 获取默认系统头像列表
     */
    suspend fun getListAvatar(): ApiResponse<DataAvatar> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "app.oss.list.avatar")
                // This operation still sends a param field, set to the empty object {}.
                append("param", JSONObject().toString())
            }
        }.body()
    }

    suspend fun cancelUser(): ApiResponse<Any> {
        // Uses DELETE and identifies the current user by a userid field.
        return ApiContents.apiClient.delete {
            requestUrl("api/auth/user")
            requestUrlFormData {
                append("userid", AppData.userId.toString())
            }
        }.body()
    }

    /**
     * 举报
     *
     * @param [reported] 被举报用户id
     * @param [reportedType]
     * @param [reportedOid] 被举报的对象id/章节id
     * @param [content] 举报内容
     * @param [pictures] 图片列表
     */
    suspend fun report(
        reported: Int? = null,
        reportedType: Int? = null,
        reportedOid: Int? = null,
        content: String,
        pictures: List<String>? = null
    ): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            requestUrl("api/setting/report")
            requestUrlFormData {
                append("userid", AppData.userId.toString())
                // reported is always appended, with null sent as an empty string. reportedType and
                // reportedOid are left out entirely when null.
                append("reported", reported?.toString() ?: "")
                if (reportedType != null) append("reportedType", reportedType.toString())
                if (reportedOid != null) append("reportedOid", reportedOid.toString())
                append("content", content)
                if (pictures != null) {
                    // The picture list is sent as one JSON array string. For example,
                    // listOf("a.jpg","b.jpg") becomes ["a.jpg","b.jpg"], and an empty list still
                    // sends [].
                    val jsonArrayPictures = JSONArray()
                    pictures.forEach { jsonArrayPictures.put(it) }
                    append("pictures", jsonArrayPictures.toString())
                }
            }
        }.body()
    }

}
