/*
 * Requests one page of info for an application and query method, then emits the extracted data
 * cast to DataInfoAll, possibly null.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataInfoAll
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataInfoAll?>.emitInfoListByApplication(applicationCode: String?,queryMethod: String,current: Int){
  val response = ApiManager.infoListByApplication(applicationCode,queryMethod,current)
  val data = response.catchData() as DataInfoAll?
  emit(data)
}
