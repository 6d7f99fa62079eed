package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataSiteThems
import kotlinx.coroutines.flow.flow

fun userSpaceTheme(spaceId: Int) = flow {
    // The type argument fixes the flow's element type as DataSiteThems.
    emit<DataSiteThems>(
        catchData(ApiManager.userSpaceTheme(spaceId))
    )
}
