/*
 * Wraps three message-center calls to one generic service endpoint: the class list with unread
 * counts, a paged notice list, and marking notices read. Each call posts form data where api_name
 * selects the operation and param holds a JSON string built with org.json. Ktor then deserializes
 * the body into ApiResponse. The user id is read from AppData each time a request is built.
 */
package com.wc.mobile.message

import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataNoticeAll
import com.wc.mobile.core.data.DataNoticeClassAll
import com.wc.mobile.core.data.formatContent
import com.calravio.core.network.requestUrl
import com.calravio.core.network.requestUrlFormData
import io.ktor.client.call.body
import io.ktor.client.request.post
import org.json.JSONObject

object ApiManager {

    /**
     * include_unread_count is sent as 1, so each DataNoticeClass can carry the unread_count that
     * renderNoticeClass shows as a badge.
     */
    suspend fun cityMsgClassList(): ApiResponse<DataNoticeClassAll> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "city.msg.class.list.v2")
                val param = JSONObject()
                    .put("include_unread_count", 1)
                    .put("user_id", AppData.userId)
                    .toString()
                append("param", param)
            }
        }.body()
    }

    /**
     * Paging goes in a nested page object, so cityMsgList(code) with the defaults sends page
     * {"current":1,"size":30}. The parsed response is passed through formatContent, and that
     * result is returned.
     */
    suspend fun cityMsgList(applicationCode: String, current:Int=1, size:Int=30): ApiResponse<DataNoticeAll> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "city.msg.list.v2")
                val param = JSONObject()
                    .put("application_code",applicationCode )
                    .put("user_id", AppData.userId)
                    .put("page", JSONObject().put("current", current).put("size", size))
                    .toString()
                append("param", param)
            }
        }.body<ApiResponse<DataNoticeAll>>().run {
            this.formatContent()
        }
    }

    /**
     * The all flag is sent next to the application code, and the user id goes as receiver_id. The
     * payload is left untyped as Any.
     */
    suspend fun cityMsgRead(applicationCode: String, all:Boolean): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "city.msg.read.v2")
                val param = JSONObject()
                    .put("applilcation_code", applicationCode)
                    .put("receiver_id", AppData.userId)
                    .put("all", all)
                    .toString()
                append("param", param)
            }
        }.body()
    }

}
