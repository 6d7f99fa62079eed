/*
 * Cold flow: each collection requests one page through infoMine for a space and emits only its
 * content list.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 空间的信息列表
 */
fun infoListBySpaceMine(themeCode: String?, spaceId: Int, current: Int) = flow {
    val data = (
        ApiManager.infoMine(
            2,
            themeCode = themeCode?.takeIf { it.isNotEmpty() },
            spaceId = spaceId,
            status = arrayOf(3, 4, 5, 7, 6),
            current = current
        )
    ).catchData()

    // A null result emits an empty list, so collectors never receive null.
    emit(data?.universal_contents ?: listOf())
}
