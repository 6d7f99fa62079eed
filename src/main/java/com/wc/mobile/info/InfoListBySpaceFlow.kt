/*
 * Cold flow: each collection fetches one page of info inside the given space and emits it once.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 空间内的信息分页列表
 */
fun infoListBySpace(themeCode: String?, spaceId:Int, current: Int) = flow {
    // Empty theme code is sent as null.
    emit(
        (
            ApiManager.infoPage(
                applicationCode = themeCode?.takeIf { it.isNotEmpty() },
                spaceId = spaceId,
                status = arrayOf(6),
                current = current
            )
        ).catchData()
    )
}
