/*
 * Requests page 1 from ApiManager.infoMine for the given space, passing an empty theme code as
 * null, and emits the DataInfoAll result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataInfoAll
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataInfoAll?>.emitInfoListByDraft(themeCode: String?,spaceId: Int){
  val response = ApiManager.infoMine(2,null,themeCode?.takeIf { it.isNotEmpty() },spaceId,arrayOf(2),1)
  val data = response.catchData() as DataInfoAll?
  emit(data)
}
