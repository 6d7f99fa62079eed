/*
 * Exposes the info, draft, theme, browse-history, comment and reply requests as calls that callers
 * either collect or await. Most methods wrap one ApiManager request and pass its result through
 * catchData before handing it on. The rest delegate to same-named package-level functions or emit
 * helpers in com.wc.mobile.info. Flow-returning methods are cold: nothing is sent until
 * collection, each new collection sends the request again, and flowOn(Dispatchers.IO) runs it on
 * the IO dispatcher. The suspend methods send right away on the caller's dispatcher, and the
 * comment and reply ones unwrap a single field of the result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataInfoAll
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.DataSiteThems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so calls share no state through this object.
 */
object Api {
    fun infoSpaceListByMine(): Flow<DataInfoAll?> = flow {
        // The package qualifier is required here. Inside this object, an unqualified call resolves
        // to this same member, so collecting the flow would keep calling back into itself without
        // end.
        emitAll(com.wc.mobile.info.infoSpaceListByMine())
    }.flowOn(Dispatchers.IO)

    fun infoListByApplication(
        applicationCode: String? = null,
        queryMethod: String = "all_area",
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // With the defaults, a bare call asks for page 1 using queryMethod "all_area". A null
        // applicationCode is forwarded unchanged.
        emit(ApiManager.infoListByApplication(applicationCode, queryMethod, current).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoSubmit(
        id: Int? = null,
        parent_id: Int? = null,
        cover_page_media: JSONObject? = null,
        banner_medias: JSONArray? = null,
        title: String,
        detail: String,
        theme_code: String,
        application_code: String,
        geo_area_code: Int?,
        space_id: Int? = null,
        classify: JSONArray? = null,
        label: JSONArray? = null,
        dynamic_price: JSONObject? = null,
        status: Int = 3,
    ): Flow<Any?> = flow {
        // Arguments reach ApiManager by position, so their order must match its parameter order.
        // Swapping two of the same type, such as title and detail or id and parent_id, would still
        // compile. status is 3 unless the caller passes one.
        emit(
            ApiManager.infoSubmit(
                id,
                parent_id,
                cover_page_media,
                banner_medias,
                title,
                detail,
                theme_code,
                application_code,
                geo_area_code,
                space_id,
                classify,
                label,
                dynamic_price,
                status
            ).catchData()
        )
    }.flowOn(Dispatchers.IO)

    fun infoDraftCreate(
        parent_id: Int? = null,
        cover_page_media: JSONObject? = null,
        banner_medias: JSONArray? = null,
        title: String,
        detail: String,
        theme_code: String,
        application_code: String,
        geo_area_code: Int?,
        space_id: Int? = null,
        classify: JSONArray? = null,
        label: JSONArray? = null,
        dynamic_price: JSONObject? = null,
    ): Flow<Any?> = flow {
        // Uses the same positional hand-off as infoSubmit but without id and status, so the list
        // starts at parent_id.
        emit(
            ApiManager.infoDraftCreate(
                parent_id,
                cover_page_media,
                banner_medias,
                title,
                detail,
                theme_code,
                application_code,
                geo_area_code,
                space_id,
                classify,
                label,
                dynamic_price
            ).catchData()
        )
    }.flowOn(Dispatchers.IO)

    fun infoDraftEdit(
        id: Int? = null,
        cover_page_media: JSONObject? = null,
        banner_medias: JSONArray? = null,
        title: String,
        detail: String,
        theme_code: String,
        application_code: String,
        geo_area_code: Int?,
        space_id: Int? = null,
        classify: JSONArray? = null,
        label: JSONArray? = null,
        dynamic_price: JSONObject? = null,
    ): Flow<Any?> = flow {
        // Takes id where infoDraftCreate takes parent_id, and forwards neither parent_id nor
        // status.
        emit(
            ApiManager.infoDraftEdit(
                id,
                cover_page_media,
                banner_medias,
                title,
                detail,
                theme_code,
                application_code,
                geo_area_code,
                space_id,
                classify,
                label,
                dynamic_price
            ).catchData()
        )
    }.flowOn(Dispatchers.IO)

    fun infoDetailFlow(id: Int): Flow<DataInfoAll?> = flow {
        // Sends the same request as infoDetail, but only when collected and on the IO dispatcher.
        emit(ApiManager.infoDetail(id).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike infoDetailFlow, this sends the request at once on whatever dispatcher the caller is
     * using.
     */
    suspend fun infoDetail(id: Int): DataInfoAll? = ApiManager.infoDetail(id).catchData()

    fun infoOpt(
        contentId: Int,
        operType: Int,
        isOperate: Int,
    ): Flow<Any?> = flow {
        // The three values are forwarded unchanged, and the result is emitted once as an untyped
        // Any?.
        emit(ApiManager.infoOpt(contentId, operType, isOperate).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoTheme(
        userId: Int,
        relation: Int,
    ): Flow<DataSiteThems?> = flow {
        emit(ApiManager.infoTheme(userId, relation).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoListByLike(
        themeCode: String? = null,
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // Qualified for the same reason as infoSpaceListByMine. By default it asks for page 1 with
        // a null themeCode.
        emitAll(com.wc.mobile.info.infoListByLike(themeCode, current))
    }.flowOn(Dispatchers.IO)

    fun infoListByCollect(
        themeCode: String? = null,
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // The helper is called inside the flow body, so anything it emits reaches this flow's
        // collector, still on the IO dispatcher.
        emitInfoListByCollect(themeCode, current)
    }.flowOn(Dispatchers.IO)

    fun infoUserBrowse(
        themeCode: String? = null,
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // Pages through browse history starting at page 1. A null themeCode is forwarded
        // unchanged.
        emit(ApiManager.infoUserBrowse(themeCode, current).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoUserBrowseRemove(contentId: Int): Flow<Any?> = flow {
        // Removes one browse-history entry by contentId, while infoUserBrowseAllRemove below takes
        // no id.
        emit(ApiManager.infoUserBrowseRemove(contentId).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoUserBrowseAllRemove(): Flow<Any?> = flow {
        emit(ApiManager.infoUserBrowseAllRemove().catchData())
    }.flowOn(Dispatchers.IO)

    fun userSpaceTheme(spaceId: Int): Flow<DataSiteThems?> = flow {
        emit(ApiManager.userSpaceTheme(spaceId).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoListBySpaceMine(
        spaceId: Int,
        themeCode: String? = null,
        current: Int = 1,
    ): Flow<List<DataInfo>?> = flow {
        // Arguments are reordered because the package-level function takes themeCode before
        // spaceId. The result is a plain List<DataInfo>? rather than a DataInfoAll?.
        emitAll(com.wc.mobile.info.infoListBySpaceMine(themeCode, spaceId, current))
    }.flowOn(Dispatchers.IO)

    fun infoListByDraftNum(
        spaceId: Int,
        themeCode: String? = null,
    ): Flow<Int?> = flow {
        // Emits a count (Int?) instead of a list. The helper also takes themeCode before spaceId.
        emitInfoListByDraftNum(themeCode, spaceId)
    }.flowOn(Dispatchers.IO)

    /**
     * This overload always requests page 1.
     */
    fun infoListByDraft(
        spaceId: Int,
        themeCode: String? = null,
    ): Flow<DataInfoAll?> = flow {
        // Calls such as infoListByDraft(5) or infoListByDraft(5, "x") resolve to this overload.
        // Kotlin prefers the candidate that leaves fewer defaults unfilled: one here against two
        // below, or zero against one.
        emitInfoListByDraft(themeCode, spaceId)
    }.flowOn(Dispatchers.IO)

    fun infoListByDraft(
        spaceId: Int,
        themeCode: String? = null,
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // Reached only when current is passed by name, as in infoListByDraft(5, current = 2);
        // otherwise the overload above wins.
        emitInfoListByDraftPage(themeCode, spaceId, current)
    }.flowOn(Dispatchers.IO)

    fun infoListBySpace(
        spaceId: Int,
        themeCode: String? = null,
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // Uses the same qualification and argument reordering as infoListBySpaceMine, but emits
        // the whole DataInfoAll?.
        emitAll(com.wc.mobile.info.infoListBySpace(themeCode, spaceId, current))
    }.flowOn(Dispatchers.IO)

    fun infoDelete(id: Int): Flow<Any?> = flow {
        emit(ApiManager.infoDelete(id).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * The safe call gives null both when catchData returns null and when comments is null, so
     * callers cannot tell the two cases apart.
     */
    suspend fun infoCmntPageMine(contentId: Int): List<DataComment>? =
        ApiManager.infoCmntPageMine(contentId).catchData()?.comments

    /**
     * size defaults to 30. Unlike infoReplyPage, this lets callers change the page size.
     */
    suspend fun infoCmntPage(
        contentId: Int,
        current: Int = 1,
        size: Int = 30,
    ): List<DataComment>? = ApiManager.infoCmntPage(contentId, current, size).catchData()?.comments

    /**
     * Reads the comment field, the same field infoReplyOne reads for a single reply.
     */
    suspend fun infoCmntOne(contentId: Int): DataComment? =
        ApiManager.infoCmntOne(contentId).catchData()?.comment

    fun infoCmntOpt(
        resource_id: Int,
        resource_type: Int,
        oper_type: Int,
        is_operate: Int,
    ): Flow<Any?> = flow {
        // All four snake_case values are forwarded by position in the order given.
        emit(ApiManager.infoCmntOpt(resource_id, resource_type, oper_type, is_operate).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * A null mediaFile, or one with an empty path, uploads nothing. listener is only handed to the
     * upload and is not called from this function.
     */
    fun infoCmnt(
        contentId: Int,
        spaceId: Int? = null,
        text: String = "",
        mediaFile: DataFile? = null,
        listener: ((Float) -> Unit)? = null,
    ): Flow<Any?> = flow {
        // Uploads the optional media first, then creates the comment
        emitAll(com.wc.mobile.info.infoCmnt(mediaFile, listener, contentId, spaceId, text))
    }.flowOn(Dispatchers.IO)

    fun infoReply(
        commentId: Int,
        spaceId: Int? = null,
        replyTo: Int? = null,
        replyToUserId: Int? = null,
        text: String = "",
        mediaFile: DataFile? = null,
        listener: ((Float) -> Unit)? = null,
    ): Flow<Any?> = flow {
        // Uploads the optional media first, then creates the reply. replyTo and replyToUserId are
        // forwarded even when null.
        emitAll(
            com.wc.mobile.info.infoReply(
                mediaFile, listener, commentId, spaceId, replyTo, replyToUserId, text
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Reads the replies field, so a null result or a null field both give null.
     */
    suspend fun infoReplyPageMine(commentId: Int): List<DataComment>? =
        ApiManager.infoReplyPageMine(commentId).catchData()?.replies

    suspend fun infoReplyPage(
        commentId: Int,
        current: Int = 1,
    ): List<DataComment>? = ApiManager.infoReplyPage(commentId, current).catchData()?.replies

    /**
     * Reads the comment field, not a reply-named one, from the single-reply result.
     */
    suspend fun infoReplyOne(replyId: Int): DataComment? =
        ApiManager.infoReplyOne(replyId).catchData()?.comment

    fun infoCmntDelete(comment_id: Int): Flow<Any?> = flow {
        emit(ApiManager.infoCmntDelete(comment_id).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoReplyDelete(reply_id: Int): Flow<Any?> = flow {
        emit(ApiManager.infoReplyDelete(reply_id).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoListBySearch(
        themeCode: String? = null,
        city: DataSite? = null,
        searchContent: String? = null,
        current: Int = 1,
    ): Flow<DataInfoAll?> = flow {
        // city is passed as a whole DataSite object, and null values go through unchanged.
        emit(ApiManager.infoListBySearch(themeCode, city, searchContent, current).catchData())
    }.flowOn(Dispatchers.IO)

    fun infoOthers(
        messageType: Int = 4,
        otherId: Int,
        applicationCode: String? = null,
        themeCode: String? = null,
        spaceId: Int? = null,
        status: Array<Int>? = null,
        current: Int = 1,
        size: Int = 30,
    ): Flow<DataInfoAll?> = flow {
        // messageType defaults to 4 and size to 30. status is an Array<Int>? that stays null when
        // unset. The order must match ApiManager.infoOthers, since otherId and spaceId are both
        // Int.
        emit(
            ApiManager.infoOthers(
                messageType,
                otherId,
                applicationCode,
                themeCode,
                spaceId,
                status,
                current,
                size
            ).catchData()
        )
    }.flowOn(Dispatchers.IO)
}
