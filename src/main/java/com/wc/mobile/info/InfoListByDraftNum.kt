/*
 * Sends the same page-1 request as emitInfoListByDraft but emits only the total count, or 0 when
 * the data or total is null.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataInfoAll
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.emitInfoListByDraftNum(themeCode: String?,spaceId: Int){
  val response = ApiManager.infoMine(2,null,themeCode?.takeIf { it.isNotEmpty() },spaceId,arrayOf(2),1)
  val data = response.catchData() as DataInfoAll?
  emit(data?.total?:0)
}
