package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataInfoAll
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same infoMine call shape as the draft lists, but with no space id and the caller's page.
 */
internal suspend fun FlowCollector<DataInfoAll?>.emitInfoListByCollect(themeCode: String?,current: Int){
  // an empty theme code is sent as no theme filter
  val response = ApiManager.infoMine(3,null,themeCode?.takeIf { it.isNotEmpty() },null,arrayOf(6),current)
  val data = response.catchData() as DataInfoAll?
  emit(data)
}
