/*
 * Wraps the item, browsing-history, comment and reply operations of one generic service as suspend
 * calls on a singleton. Each call posts to the path "api/generic/service" with two form fields.
 * The api_name field names the operation, and the param field carries the arguments as a
 * JSONObject serialised to a string. Most calls also put the caller's id, read from the shared
 * AppData.userId, into param. The Ktor body is decoded into an ApiResponse, and list, detail and
 * comment results then pass through a format-metadata extension before they are returned.
 * infoListByApplication and infoListBySearch both reduce to infoPage, and the two draft calls
 * reduce to one private builder.
 */
package com.wc.mobile.info

import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.ApiResponse
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataCommentAll
import com.wc.mobile.core.data.DataInfoAll
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.DataSiteThems
import com.wc.mobile.core.data.commentMediaFormatMetadata
import com.wc.mobile.core.data.infoShowFormatMetadata
import com.wc.mobile.core.data.listCoverFormatMetadata
import com.calravio.core.network.requestUrl
import com.calravio.core.network.requestUrlFormData
import io.ktor.client.call.body
import io.ktor.client.request.post
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields of its own. The only shared state its calls read is ApiContents.apiClient,
 * AppData.userId and, in infoListByApplication, AppData.site.
 */
object ApiManager {

    // 我的信息列表
    suspend fun infoMine(
        messageType: Int = 4, //消息类型(选填)
        applicationCode: String? = null, //应用编码(选填)
        themeCode: String? = null, //主题编码(选填)
        spaceId: Int? = null, //空间 id(选填)
        status: Array<Int>? = null, //消息状态(选填)
        current: Int = 1, // 当前页码
        size: Int = 30, // 每页记录数
    ): ApiResponse<DataInfoAll> {
        // Unlike infoPage, this sends user_id even when AppData.userId is 0. message_type is
        // always sent, with a default of 4. Nothing is caught, so a network or decoding failure
        // propagates out of this suspend call to the caller.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                // api_name is the only field that tells this request apart from the others posted
                // to the same path. The param JSON built below is shaped for this name.
                append("api_name", "info.mine.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("message_type", messageType) //    消息类型(选填)
                    if (applicationCode != null) {
                        it.put("application_code", applicationCode) //    应用编码(选填)
                    }
                    if (themeCode != null) {
                        it.put("theme_code", themeCode) //    主题编码(选填)
                    }
                    if (spaceId != null) {
                        it.put("space_id", spaceId) //   空间 id(选填)
                    }
                    // status goes out as a JSON array, so arrayOf(2, 6) becomes [2,6]. When status
                    // is null the key is left out entirely rather than sent as JSON null.
                    if (status != null) {
                        it.put("status", JSONArray(status)) // 消息状态(选填)
                    }
                    // Paging is nested under "page". With current = 2 and the default size, it
                    // becomes {"current":2,"size":30}. Both values are sent exactly as given, with
                    // no range check here.
                    it.put(
                        "page", JSONObject().put(
                            "current", current,
                        ).put(
                            "size", size,
                        )
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataInfoAll>>().listCoverFormatMetadata()
    }

    // 信息列表
    suspend fun infoListByApplication(
        applicationCode: String? = null, //编码
        queryMethod: String = "all_area", //空间查询方式
        current: Int = 1, // 当前页码
    ): ApiResponse<DataInfoAll> {
        // AppData.site must be set before this is called. Otherwise the !! throws a
        // NullPointerException before any request is made.
        val site = com.wc.mobile.core.common.AppData.site!!
        // Delegates to infoPage with the site's province, city and area codes, status [6] and the
        // default page size of 30. infoPage omits any of the three codes that is null.
        return ApiManager.infoPage(
            applicationCode = applicationCode,
            geoProvinceCode = site.province_code,
            geoCityCode = site.city_code,
            geoAreaCode = site.area_code,
            status = arrayOf(6),
            queryMethod = queryMethod,
            current = current
        )
    }

    // 信息搜索
    suspend fun infoListBySearch(
        themeCode: String? = null, //主题编码
        city: DataSite? = null, //地区
        searchContent: String? = null, //搜索内容
        current: Int = 1, // 当前页码
    ): ApiResponse<DataInfoAll> {
        // With city = null all three geo codes are null and drop out of the request, and a null
        // searchContent leaves out title. So a call with no arguments asks for page 1 with only
        // query_method "all_area" and status [6] as filters.
        return ApiManager.infoPage(
            themeCode = themeCode,
            geoProvinceCode = city?.province_code,
            geoCityCode = city?.city_code,
            geoAreaCode = city?.area_code,
            title = searchContent,
            status = arrayOf(6),
            queryMethod = "all_area",
            current = current
        )
    }

    // 信息列表
    suspend fun infoPage(
        themeCode: String? = null, //主题编码
        applicationCode: String? = null, //编码
        spaceId: Int? = null, //空间 id
        geoProvinceCode: Int? = null, //省行政区域编号
        geoCityCode: Int? = null, //市行政区域编号
        geoAreaCode: Int? = null, //区行政区域编号
        title: String? = null, //搜索内容
        status: Array<Int>? = arrayOf(6), //消息状态
        queryMethod: String? = null, //空间查询方式
        current: Int = 1, // 当前页码
        size: Int = 30, // 每页记录数
    ): ApiResponse<DataInfoAll> {
        // Each nullable filter is added to param only when it is non-null. For example, with
        // AppData.userId = 15 and themeCode = "t1", and every other argument at its default, param
        // carries user_id 15, theme_code "t1", status [6] and page {"current":1,"size":30}, and
        // nothing else.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.page.v2")
                JSONObject().also {
                    // AppData.userId is read once into a local. A value of 0 leaves user_id out of
                    // the request, while a negative value is still sent.
                    val userId = AppData.userId
                    if (userId != 0) {
                        it.put("user_id", userId)
                    }
                    if (themeCode != null) {
                        it.put("theme_code", themeCode) //主题编码
                    }
                    if (applicationCode != null) {
                        it.put("application_code", applicationCode) //编码
                    }
                    if (spaceId != null) {
                        it.put("space_id", spaceId) //空间 id
                    }
                    if (geoProvinceCode != null) {
                        it.put("geo_province_code", geoProvinceCode) //省行政区域编号
                    }
                    if (geoCityCode != null) {
                        it.put("geo_city_code", geoCityCode) //市行政区域编号
                    }
                    if (geoAreaCode != null) {
                        it.put("geo_area_code", geoAreaCode) //区行政区域编号
                    }
                    if (title != null) {
                        it.put("title", title) //搜索内容
                    }
                    // status is always put as a JSON array. With the default it is [6], the same
                    // value both wrapper calls pass explicitly.
                    it.put("status", JSONArray(status)) // 消息状态

                    // query_method is sent only when given. infoListByApplication passes
                    // "all_area" by default and infoListBySearch always does, while direct callers
                    // of infoPage may leave it out.
                    if (queryMethod != null) {
                        it.put("query_method", queryMethod)
                    }

                    it.put(
                        "page", JSONObject().put(
                            "current", current,
                        ).put(
                            "size", size,
                        )
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataInfoAll>>().listCoverFormatMetadata()
    }

    // 信息提交
    suspend fun infoSubmit(
        id: Int? = null,//消息id 不传默认新增
        parent_id: Int? = null,//父id
        cover_page_media: JSONObject? = null, //封面信息
        banner_medias: JSONArray? = null, //图文信息
        title: String?, //标题
        detail: String?, //现况
        theme_code: String?, //主题编码
        application_code: String?, //应用编码
        geo_area_code: Int?, //地区编码
        space_id: Int? = null, //空间 id
        classify: JSONArray? = null, // 分类
        label: JSONArray? = null, //  标签
        dynamic_price: JSONObject? = null, //动态价格
        status: Int = 3, // 要修改的消息状态 必填
    ): ApiResponse<Any> {
        // One request serves both creating and updating, because id is added only when it is
        // non-null. status defaults to 3 and is always sent. user_id comes from AppData.userId
        // with no zero check.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.submit.v2")
                JSONObject().also {
                    if (id != null) {
                        it.put("id", id)
                    }
                    if (parent_id != null) {
                        it.put("parent_id", parent_id)
                    }
                    if (cover_page_media != null) {
                        it.put("cover_page_media", cover_page_media)
                    }
                    if (banner_medias != null) {
                        it.put("banner_medias", banner_medias)
                    }
                    it.put("user_id", AppData.userId)
                    // title, detail, theme_code and application_code are put without null checks.
                    // org.json's put removes the key when the value is null, so a null argument
                    // means the key is absent from param rather than sent as JSON null.
                    it.put("title", title)
                    it.put("detail", detail)
                    it.put("theme_code", theme_code)
                    it.put("application_code", application_code)
                    if (geo_area_code != null) {
                        it.put("geo_area_code", geo_area_code)
                    }
                    if (space_id != null) {
                        it.put("space_id", space_id)
                    }
                    if (classify != null) {
                        it.put("classify", classify)
                    }
                    if (label != null) {
                        it.put("label", label)
                    }
                    if (dynamic_price != null) {
                        it.put("dynamic_price", dynamic_price)
                    }
                    // status is the last field put and is always present, since it is a non-null
                    // Int.
                    it.put("status", status)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 信息草稿提交新增
    suspend fun infoDraftCreate(
        parent_id: Int? = null,//父id
        cover_page_media: JSONObject? = null, //封面信息
        banner_medias: JSONArray? = null, //图文信息
        title: String?, //标题
        detail: String?, //现况
        theme_code: String?, //主题编码
        application_code: String?, //应用编码
        geo_area_code: Int?, //地区编码
        space_id: Int? = null, //空间 id
        classify: JSONArray? = null, // 分类
        label: JSONArray? = null, //  标签
        dynamic_price: JSONObject? = null, //动态价格
    ): ApiResponse<Any> {
        // Creates a draft through the shared builder under the name "info.draft.create.v2". No id
        // is passed, so the builder's put of a null id leaves the key out.
        return infoDraftCreateOrEdit(
            "info.draft.create.v2",
            parent_id = parent_id,
            cover_page_media = cover_page_media,
            banner_medias = banner_medias,
            title = title,
            detail = detail,
            theme_code = theme_code,
            application_code = application_code,
            geo_area_code = geo_area_code,
            space_id = space_id,
            classify = classify,
            label = label,
            dynamic_price = dynamic_price,
        )
    }

    // 信息草稿提交编辑
    suspend fun infoDraftEdit(
        id: Int? = null, //消息id
        cover_page_media: JSONObject? = null, //封面信息
        banner_medias: JSONArray? = null, //图文信息
        title: String?, //标题
        detail: String?, //现况
        theme_code: String?, //主题编码
        application_code: String?, //应用编码
        geo_area_code: Int?, //地区编码
        space_id: Int? = null, //空间 id
        classify: JSONArray? = null, // 分类
        label: JSONArray? = null, //  标签
        dynamic_price: JSONObject? = null, //动态价格
    ): ApiResponse<Any> {
        // Edits a draft under the name "info.draft.modify.v2". parent_id is not a parameter here,
        // so an edit never sends it. A null id is dropped from param rather than rejected locally.
        return infoDraftCreateOrEdit(
            "info.draft.modify.v2",
            id = id,
            cover_page_media = cover_page_media,
            banner_medias = banner_medias,
            title = title,
            detail = detail,
            theme_code = theme_code,
            application_code = application_code,
            geo_area_code = geo_area_code,
            space_id = space_id,
            classify = classify,
            label = label,
            dynamic_price = dynamic_price,
        )
    }

    // 信息草稿提交新增或编辑
    private suspend fun infoDraftCreateOrEdit(
        api_name: String,// 接口名称  新增info.draft.create.v2 编辑info.draft.modify.v2
        id: Int? = null,//消息id
        parent_id: Int? = null,//父id
        cover_page_media: JSONObject? = null, //封面信息
        banner_medias: JSONArray? = null, //图文信息
        title: String?, //标题
        detail: String?, //现况
        theme_code: String?, //主题编码
        application_code: String?, //应用编码
        geo_area_code: Int?, //地区编码
        space_id: Int? = null, //空间 id
        classify: JSONArray? = null, // 分类
        label: JSONArray? = null, //  标签
        dynamic_price: JSONObject? = null, //动态价格
    ): ApiResponse<Any> {
        // Builds the request for both draft operations. api_name comes from the caller and status
        // is fixed at 2. The optional media, location, classification, label and price fields are
        // added only when non-null, the same way infoSubmit adds them.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                // api_name is used as given with no check. Because the function is private, its
                // only callers are infoDraftCreate and infoDraftEdit, so just those two names
                // reach it.
                append("api_name", api_name)
                JSONObject().also {
                    if (cover_page_media != null) {
                        it.put("cover_page_media", cover_page_media)
                    }
                    if (banner_medias != null) {
                        it.put("banner_medias", banner_medias)
                    }
                    it.put("user_id", AppData.userId)
                    // id is put even when null, and org.json then leaves the key out. So a create
                    // never sends an id, and an edit sends one only when its caller supplies it.
                    it.put("id", id)
                    it.put("title", title)
                    it.put("detail", detail)
                    it.put("theme_code", theme_code)
                    it.put("application_code", application_code)
                    // Every draft request carries status 2, whatever the caller passes. In
                    // infoSubmit, by contrast, the caller chooses the status and the default is 3.
                    it.put("status", 2)
                    if (geo_area_code != null) {
                        it.put("geo_area_code", geo_area_code)
                    }
                    if (space_id != null) {
                        it.put("space_id", space_id)
                    }
                    if (parent_id != null) {
                        it.put("parent_id", parent_id)
                    }
                    if (classify != null) {
                        it.put("classify", classify)
                    }
                    if (label != null) {
                        it.put("label", label)
                    }
                    if (dynamic_price != null) {
                        it.put("dynamic_price", dynamic_price)
                    }
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 信息详情
    suspend fun infoDetail(
        id: Int, // 消息id
    ): ApiResponse<DataInfoAll> {
        // Fetches one item by id. The response passes through infoShowFormatMetadata, whereas the
        // list calls use listCoverFormatMetadata.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.detail.v2")
                JSONObject().also {
                    // user_id is added only when AppData.userId is positive, so both 0 and
                    // negative ids are left out. infoPage uses a looser != 0 test.
                    if (com.wc.mobile.core.common.AppData.userId > 0) {
                        it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    }
                    it.put(
                        "id",
                        id
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataInfoAll>>().infoShowFormatMetadata()
    }

    // 信息操作
    suspend fun infoOpt(
        contentId: Int, // 消息id
        operType: Int, //操作类型
        isOperate: Int, // 操作状态
    ): ApiResponse<Any> {
        // Sends one operation on an item. oper_type and is_operate are passed through unchanged
        // with no local validation. user_id is sent even when AppData.userId is 0.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.opt.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("content_id", contentId)
                    it.put("oper_type", operType)
                    it.put("is_operate", isOperate)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 按关系查地区的主题信息
    suspend fun infoTheme(
        userId: Int, //用户id
        relation: Int, // 关系
    ): ApiResponse<DataSiteThems> {
        // Unlike most calls here, the id comes from the userId argument rather than AppData, so
        // the caller chooses whose id is sent. relation is passed through as is.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.theme.v2")
                JSONObject().also {
                    it.put("relation", relation)
                    it.put("user_id", userId)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataSiteThems>>()
    }

    // 我的浏览列表
    suspend fun infoUserBrowse(
        themeCode: String? = null, //主题编码
        current: Int = 1, // 当前页码
        size: Int = 30, // 每页记录数
    ): ApiResponse<DataInfoAll> {
        // Pages the browsing history tied to AppData.userId, optionally filtered by themeCode. The
        // result is post-processed with listCoverFormatMetadata, the same as infoMine and
        // infoPage.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.user.browse.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    if (themeCode != null) {
                        it.put("theme_code", themeCode)
                    }
                    it.put(
                        "page", JSONObject().put(
                            "current", current,
                        ).put(
                            "size", size,
                        )
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataInfoAll>>().listCoverFormatMetadata()
    }

    // 浏览记录移除
    suspend fun infoUserBrowseRemove(
        contentId: Int, // 消息id
    ): ApiResponse<Any> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.user.browse.remove.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    // The item id goes out under the key universal_content_id, not content_id as
                    // in infoOpt and the comment calls.
                    it.put("universal_content_id", contentId)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 浏览记录全部移除
    suspend fun infoUserBrowseAllRemove(): ApiResponse<Any> {
        // Takes no arguments, so user_id from AppData is the only field in param.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.user.browse.allremove.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 按空间信息的主题信息
    suspend fun userSpaceTheme(
        spaceId: Int, // 空间id
    ): ApiResponse<DataSiteThems> {
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "user.space.theme.v2")
                JSONObject().also {
                    // The space id is sent under universal_content_id, the same key
                    // infoUserBrowseRemove uses for an item id. user_id follows it only when
                    // AppData.userId is nonzero.
                    it.put("universal_content_id", spaceId)
                    if (com.wc.mobile.core.common.AppData.userId != 0) {
                        it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    }
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataSiteThems>>()
    }

    // 删除信息
    suspend fun infoDelete(
        id: Int, // 信息id
    ): ApiResponse<Any> {
        // Deletes by id with AppData.userId attached. The ApiResponse is returned as decoded, with
        // no format-metadata step.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.delete.v2")
                JSONObject().also {
                    it.put("id", id)
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 我的评论列表
    suspend fun infoCmntPageMine(
        contentId: Int, // 信息id
    ): ApiResponse<DataCommentAll> {
        // Lists the current user's own comments on an item, capped at the first page of 3. The
        // page and size are fixed and cannot be changed by the caller.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.mine.cmnt.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    // The status set [2,3,4,6] is hard-coded. It differs from the [5] sent by
                    // infoCmntPage, so the two comment lists are filtered on different statuses.
                    it.put("status", JSONArray(arrayOf(2, 3, 4, 6)))
                    it.put("content_id", contentId)
                    it.put(
                        "page", JSONObject().put(
                            "current", 1,
                        ).put("size", 3)
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataCommentAll>>().commentMediaFormatMetadata()
    }

    // 评论列表
    suspend fun infoCmntPage(
        contentId: Int, // 信息id
        current: Int = 1, // 当前页码
        size: Int = 30, // 每页记录数
    ): ApiResponse<DataCommentAll> {
        // Pages the comments on an item, with the caller choosing current and size. The result
        // goes through commentMediaFormatMetadata with its default argument.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.cmnt.page.v2")
                JSONObject().also {
                    // user_id is sent only when AppData.userId is positive, the same test
                    // infoDetail uses.
                    if (com.wc.mobile.core.common.AppData.userId > 0) {
                        it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    }
                    it.put("status", JSONArray(arrayOf(5)))
                    it.put("content_id", contentId)
                    it.put(
                        "page", JSONObject().put(
                            "current", current,
                        ).put(
                            "size", size,
                        )
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataCommentAll>>().commentMediaFormatMetadata()
    }

    // 信息评论
    suspend fun infoCmnt(
        contentId: Int, // 信息id
        spaceId: Int? = null, //空间 id
        body: String? = "", // 主体
        mediaFile: JSONObject? = null, // 媒体文件
    ): ApiResponse<Any> {
        // body defaults to the empty string and is always put. Passing null instead drops the key,
        // since org.json's put removes null values. space_id and media_file are sent only when
        // non-null.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.cmnt.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("content_id", contentId)
                    if (spaceId != null) {
                        it.put("space_id", spaceId)
                    }
                    it.put("body", body)
                    if (mediaFile != null) {
                        it.put("media_file", mediaFile)
                    }
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 我的评论回复列表
    suspend fun infoReplyPageMine(
        commentId: Int, // 评论id
    ): ApiResponse<DataCommentAll> {
        // Works like infoCmntPageMine, but for replies: keyed by comment_id, fixed to page 1 with
        // size 3, and statuses [2,3,4,6].
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.mine.reply.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("status", JSONArray(arrayOf(2, 3, 4, 6)))
                    it.put("comment_id", commentId)
                    it.put(
                        "page", JSONObject().put(
                            "current", 1,
                        ).put("size", 3)
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataCommentAll>>().commentMediaFormatMetadata()
    }

    // 回复列表分页
    suspend fun infoReplyPage(
        commentId: Int, // 评论id
        current: Int = 1, // 当前页码
        size: Int = 30, // 每页记录数
    ): ApiResponse<DataCommentAll> {
        // Pages the replies under one comment with status [5]. user_id is added for any nonzero
        // AppData.userId, including a negative one, whereas infoCmntPage requires a positive id.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.reply.page.v2")
                JSONObject().also {
                    if (com.wc.mobile.core.common.AppData.userId != 0) {
                        it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    }
                    it.put("status", JSONArray(arrayOf(5)))
                    it.put("comment_id", commentId)
                    it.put(
                        "page", JSONObject().put(
                            "current", current,
                        ).put("size", size)
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataCommentAll>>().commentMediaFormatMetadata()
    }

    // 评论操作
    suspend fun infoCmntOpt(
        resource_id: Int, // 评论id
        resource_type: Int, //资源类型
        oper_type: Int, //操作类型
        is_operate: Int, // 操作状态
    ): ApiResponse<Any> {
        // Acts on a comment or reply identified by resource_id together with resource_type. All
        // four integers are passed through unchecked, and user_id is always sent.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.cmnt.opt.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("resource_id", resource_id)
                    it.put("resource_type", resource_type)
                    it.put("oper_type", oper_type)
                    it.put("is_operate", is_operate)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 删除评论 通过评论id
    suspend fun infoCmntDelete(
        comment_id: Int, // 评论id
    ): ApiResponse<Any> {
        // Deletes one comment by comment_id. Replies go through infoReplyDelete instead, which
        // sends reply_id under a different api_name.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.cmnt.delete.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("comment_id", comment_id)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 删除评论回复 通过回复id
    suspend fun infoReplyDelete(
        reply_id: Int, // 评论回复id
    ): ApiResponse<Any> {
        // Sends reply_id with the current AppData.userId and returns the decoded response
        // unchanged.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.reply.delete.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("reply_id", reply_id)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }

    // 单条评论 通过评论id
    suspend fun infoCmntOne(
        comment_id: Int, // 评论id
    ): ApiResponse<DataCommentAll> {
        // Fetches a single comment and passes true to commentMediaFormatMetadata, while the paged
        // comment and reply calls use its default argument. infoReplyOne does the same for a
        // single reply.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.cmnt.one.v2")
                JSONObject().also {
                    if (com.wc.mobile.core.common.AppData.userId != 0) {
                        it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    }
                    it.put("comment_id", comment_id)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataCommentAll>>()
            .commentMediaFormatMetadata(true)
    }

    // 单条评论回复 通过回复id
    suspend fun infoReplyOne(
        reply_id: Int, // 评论回复id
    ): ApiResponse<DataCommentAll> {
        // Sends reply_id, plus user_id when AppData.userId is nonzero.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.reply.one.v2")
                JSONObject().also {
                    if (com.wc.mobile.core.common.AppData.userId != 0) {
                        it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    }
                    it.put("reply_id", reply_id)
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataCommentAll>>()
            .commentMediaFormatMetadata(true)
    }

    // 别人的信息列表
    suspend fun infoOthers(
        messageType: Int = 4, //消息类型
        otherId: Int, // 别人的userId
        applicationCode: String? = null, //应用编码(选填)
        themeCode: String? = null, //主题编码(选填)
        spaceId: Int? = null, //空间 id(选填)
        status: Array<Int>? = null, //消息状态(选填)
        current: Int = 1, // 当前页码
        size: Int = 30, // 每页记录数
    ): ApiResponse<DataInfoAll> {
        // Has the same request shape as infoMine plus other_id. The caller's own id from AppData
        // goes in user_id and the other user's id in other_id. The optional filters are added only
        // when non-null.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.others.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("message_type", messageType) //    消息类型
                    if (applicationCode != null) {
                        it.put("application_code", applicationCode) //    应用编码(选填)
                    }
                    if (themeCode != null) {
                        it.put("theme_code", themeCode) //    主题编码(选填)
                    }
                    if (spaceId != null) {
                        it.put("space_id", spaceId) //   空间 id(选填)
                    }
                    if (status != null) {
                        it.put("status", JSONArray(status)) // 消息状态(选填)
                    }
                    // other_id is always sent, since otherId is a required non-null Int.
                    it.put("other_id", otherId)
                    it.put(
                        "page", JSONObject().put(
                            "current", current,
                        ).put(
                            "size", size,
                        )
                    )
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<DataInfoAll>>().listCoverFormatMetadata()
    }

    // 回复评论
    suspend fun infoReply(
        commentId: Int, // 评论id
        spaceId: Int? = null, //空间 id
        replyTo: Int? = null, // 回复给哪条回复id
        replyToUserId: Int? = null, // 回复谁的userId
        body: String? = "", // 主体
        mediaFile: JSONObject? = null, // 媒体文件
    ): ApiResponse<Any> {
        // Posts a reply under a comment. reply_to and reply_to_user_id are sent only when
        // non-null, so leaving both null sends comment_id as the only target. body and media_file
        // follow the same rules as in infoCmnt.
        return ApiContents.apiClient.post {
            requestUrl("api/generic/service")
            requestUrlFormData {
                append("api_name", "info.reply.v2")
                JSONObject().also {
                    it.put("user_id", com.wc.mobile.core.common.AppData.userId)
                    it.put("comment_id", commentId)
                    if (spaceId != null) {
                        it.put("space_id", spaceId)
                    }
                    if (replyTo != null) {
                        it.put("reply_to", replyTo)
                    }
                    if (replyToUserId != null) {
                        it.put("reply_to_user_id", replyToUserId)
                    }
                    // body is put unconditionally, so the default empty string is sent as "",
                    // while an explicit null drops the key.
                    it.put("body", body)
                    if (mediaFile != null) {
                        it.put("media_file", mediaFile)
                    }
                }.toString().let { requestData -> append("param", requestData) }
            }
        }.body<ApiResponse<Any>>()
    }
}
