/*
 * Sends the same request as emitInfoListByDraft, but the page number comes from current, so later
 * pages can be loaded.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataInfoAll
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataInfoAll?>.emitInfoListByDraftPage(themeCode: String?,spaceId: Int,current: Int){
  val response = ApiManager.infoMine(2,null,themeCode?.takeIf { it.isNotEmpty() },spaceId,arrayOf(2),current)
  val data = response.catchData() as DataInfoAll?
  emit(data)
}
