/*
 * Wraps a single generic HTTP endpoint that serves many operations for city sites, themes,
 * classifies and labels. Every call posts form data to the "api/generic/service" path on the
 * shared ApiContents.apiClient, with two fields: "api_name" selects the operation, and "param"
 * carries a JSON object serialized to text. Each response body is decoded into an ApiResponse
 * whose payload type matches the operation. Only cityFtprtSubmit reads shared state, taking the
 * user id from AppData.
 */
package com.wc.mobile.site

import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataCityAppSites
import com.wc.mobile.core.data.DataClassifyAll
import com.wc.mobile.core.data.DataClassifyLabelAll
import com.wc.mobile.core.data.DataSiteThems
import com.wc.mobile.core.data.DataSites
import com.calravio.core.network.requestUrl
import com.calravio.core.network.requestUrlFormData
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import org.json.JSONArray
import org.json.JSONObject

object ApiManager {

    suspend fun cityList(
        name: String = "",
        current: Int,
        size: Int = 30,
    ) = ApiContents.apiClient.request {
        // The param JSON nests "current" and "size" inside a "page" object. With current=2 and the
        // defaults, the text is {"name":"","page":{"current":2,"size":30}}, so "name" is always
        // present.
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.list.v2"
            )
            append(
                "param",
                JSONObject()
                    .put("name", name)
                    .put(
                        "page", JSONObject()
                            .put("current", current)
                            .put("size", size)
                    ).toString()
            )
        }
        // Setting the method after the form body is harmless, because the whole block only
        // configures the request builder before anything is sent.
        method = HttpMethod.Post
    }.body<ApiResponse<DataSites>>()

    /**
     * 获取可选站点
     */
    suspend fun cityGeoList(id: Int) = ApiContents.apiClient.request {
        // The argument named id is sent under the key "city_code", and its response is decoded as
        // DataSites, like the other city queries.
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.geo.list.v2"
            )
            append(
                "param",
                JSONObject()
                    .put("city_code", id).toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<DataSites>>()

    /**
     * 修改跟随站点
     * @param site_id 站点 id
     */
    suspend fun cityFtprtSubmit(
        site_id: Int,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.ftprt.submit.v2"
            )
            // The user id is read from AppData.userId when the call runs rather than passed in, so
            // the submit applies to whichever user AppData holds at that moment.
            append(
                "param",
                JSONObject()
                    .put("user_id", AppData.userId)
                    .put("site_id", site_id).toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<Any>>()

    /**
     * 获取跟随站点
     * @param userId 注册用户 id。
     */
    suspend fun cityFtprtQuery(
        userId: Int,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.ftprt.query.v2"
            )
            // Unlike the submit above, the query takes the user id as an argument, so it can ask
            // about any user.
            append(
                "param",
                JSONObject()
                    .put("user_id", userId).toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<DataSites>>()

    /**
     * 根据经纬度查询站点
     * @param longitude 经度
     * @param latitude 纬度
     */
    suspend fun cityLocation(
        longitude: Double,
        latitude: Double,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.location.v2"
            )
            // Both coordinates are written as JSON numbers in the order longitude, then latitude;
            // the key names, not the order, identify them.
            append(
                "param",
                JSONObject()
                    .put("longitude", longitude)
                    .put("latitude", latitude).toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<DataSites>>()

    /**
     * 获取可选站点标准应用
     * @param siteId 站点 id
     */
    suspend fun cityAppList(
        siteId: Int,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.app.list.v2"
            )
            // Only "site_id" is sent, and the result is decoded as DataCityAppSites rather than
            // DataSites.
            append(
                "param",
                JSONObject()
                    .put("site_id", siteId).toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<DataCityAppSites>>()

    /**
     * 获取站点主题列表
     * @param site_id 站点 id
     */
    suspend fun siteThemList(
        site_id: Int,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "city.theme.list.v2"
            )
            // The result is decoded as DataSiteThems.
            append(
                "param",
                JSONObject()
                    .put("site_id", site_id).toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<DataSiteThems>>()

    /**
     * 获取分类列表
     * @param theme_code 主题编码数组
     * @param parent_id 父级分类标识数组
     */
    suspend fun themeClassifyList(
        theme_code: Array<String>,
        parent_id: Array<Int>? = null,
        name: String? = null,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "info.class.list.v2"
            )
            // "theme_code" is always sent as a JSON array, built from the Kotlin array by
            // org.json's array constructor. The optional keys are added inside apply only when
            // their argument is non-null.
            append(
                "param",
                JSONObject()
                    .put("theme_code", JSONArray(theme_code))
                    .apply {
                        // A null parent_id leaves the key out entirely rather than sending JSON
                        // null. An empty array still sends "parent_id":[].
                        if (parent_id != null) {
                            put(
                                "parent_id", JSONArray(parent_id)
                            )
                        }
                        // With name null and parent_id [3], the param is
                        // {"theme_code":[...],"parent_id":[3]}.
                        if (name != null)
                            put("name", name)
                    }.toString()
            )
        }
        method = HttpMethod.Post
    }.body<ApiResponse<DataClassifyAll>>()

    /**
     * 获取标签列表
     * @param classify_id 分类标识数组
     */
    suspend fun themeClassifyLabelList(
        classify_id: Array<Int>?,
        current: Int = 1,
        size: Int = 30,
    ) = ApiContents.apiClient.request {
        requestUrl("api/generic/service")
        requestUrlFormData {
            append(
                "api_name",
                "info.class.label.list.v2"
            )
            append(
                "param",
                JSONObject()
                    .apply {
                        // A null classify_id drops the filter key, but "page" is always added.
                        // With only the defaults, the param is {"page":{"current":1,"size":30}}.
                        if (classify_id != null) {
                            put("classify_id",
                                JSONArray(classify_id)
                            )
                        }
                        put(
                            "page", JSONObject()
                                .put("current", current)
                                .put("size", size)
                        )
                    }.toString()
            )
        }
        // The body is decoded as DataClassifyLabelAll. Decoding happens after the request
        // completes, so a body that does not match that shape fails at this step.
        method = HttpMethod.Post
    }.body<ApiResponse<DataClassifyLabelAll>>()

}
