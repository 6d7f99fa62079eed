/*
 * Creates a draft as a cold flow. Every argument, nulls included, is passed straight to the API
 * call, and its result is emitted once per collection.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject

/**
 * 创建草稿
 */
public fun infoDraftCreate(
    parentId: Int?, coverPageMedia: JSONObject?, bannerMedias: JSONArray?,
    title: String?, detail: String?, themeCode: String?, applicationCode: String?,
    geoAreaCode: Int?, spaceId: Int?, classify: JSONArray?,
    label: JSONArray?, dynamicPrice: JSONObject?
) = flow {
    // The arguments are positional, so their order here must match the parameter order of the API
    // method.
    emit(
        ApiManager.infoDraftCreate(
            parentId,
            coverPageMedia,
            bannerMedias,
            title,
            detail,
            themeCode,
            applicationCode,
            geoAreaCode,
            spaceId,
            classify,
            label,
            dynamicPrice
        ).catchData()
    )
}
