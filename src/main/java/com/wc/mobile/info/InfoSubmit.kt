/*
 * Cold flow that, when collected, passes every form field unchanged to ApiManager.infoSubmit and
 * emits the catchData result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject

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
    status: Int,
) = flow {
    // The call is positional, so the arguments must keep exactly this order. Null ids and optional
    // JSON fields are passed through as they are.
    emit(
        (
            ApiManager.infoSubmit(
                id, parent_id, cover_page_media, banner_medias, title, detail, theme_code, application_code,
                geo_area_code, space_id, classify, label, dynamic_price, status
            )
        ).catchData()
    )
}
