package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataSiteThems
import kotlinx.coroutines.flow.flow

fun userSpaceTheme(spaceId: Int) = flow<DataSiteThems?> {
    // The type argument fixes the flow's element type as DataSiteThems?.
    emit(
        ApiManager.userSpaceTheme(spaceId).catchData()
    )
}
