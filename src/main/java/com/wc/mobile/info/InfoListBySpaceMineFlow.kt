package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 空间的信息列表
 */
fun infoListBySpaceMine(themeCode: String?, spaceId: Int, current: Int) = flow {
    // An empty themeCode becomes null; five statuses are requested in one call.
    val data = catchData(
        ApiManager.infoMine(
            2,
            themeCode = themeCode?.takeIf { it.isNotEmpty() },
            jcSpaceId = spaceId,
            status = arrayOf(3, 4, 5, 7, 6),
            current = current
        )
    )

    // Null data or null contents emit an empty list instead.
    emit(data?.universal_contents ?: listOf())
}
