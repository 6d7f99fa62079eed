/*
 * Builds the paged request that VMAbsInfoPage runs for a record page. mRelation picks the Api
 * flow, and the inherited current page is sent with it. Each response is mapped to its
 * universal_contents.
 */
package com.wc.mobile.info.vm

import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class VMRecordInfoPage: VMAbsInfoPage() {


    var mUserId = 0
    var mRelation = 0
    var mThemeCode = ""

    override fun getRequest(loading: XUiLoading): Flow<MutableList<DataInfo>?>? {
        // The loading argument is ignored; the request depends only on the fields and current.
        return getRequestByRelation()
    }

    // 2: collected, 3: liked, 4: browsed
    private fun getRequestByRelation():Flow<MutableList<DataInfo>?>?{
        return when(mRelation){
            4 -> Api.infoUserBrowse(mThemeCode,current)
            3 -> if (mUserId.isMine())
                Api.infoListByLike(themeCode = mThemeCode,current = current)
            else Api.infoOthers(messageType = 4,otherId = mUserId,themeCode = mThemeCode,current = current)
            2 -> Api.infoListByCollect(mThemeCode,current)
            else-> null
        }?.map {
            // A null response or null contents emits null; otherwise the contents are copied into
            // a new mutable list.
            it?.universal_contents?.toMutableList()
        }
    }
}
