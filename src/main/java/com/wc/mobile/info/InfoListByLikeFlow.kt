/*
 * Cold flow: each collection requests one page of liked info and emits it once.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 喜欢的信息列表
 */
fun infoListByLike(themeCode: String?, current: Int) = flow {
    // Empty theme code becomes null.
    emit(ApiManager.infoMine(
        4,
        themeCode = themeCode?.takeIf { it.isNotEmpty() },
        status = arrayOf(6),
        current = current
    ).catchData())
}
