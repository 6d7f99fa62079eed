/*
 * Passes every draft field unchanged to ApiManager.infoDraftEdit, then emits the value that
 * catchData extracts from the response into the calling flow, untyped and possibly null.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun FlowCollector<Any?>.emitInfoDraftEdit(id: Int?,coverPageMedia: JSONObject?,bannerMedias: JSONArray?,title: String?,detail: String?,themeCode: String?,applicationCode: String?,geoAreaCode: Int?,spaceId: Int?,classify: JSONArray?,label: JSONArray?,dynamicPrice: JSONObject?){
  val response = ApiManager.infoDraftEdit(id,coverPageMedia,bannerMedias,title,detail,themeCode,applicationCode,geoAreaCode,spaceId,classify,label,dynamicPrice)
  val data = response.catchData()
  emit(data)
}
