/*
 * Cold flow that, when collected, requests the caller's own space list. It passes the space theme
 * constant twice and a fixed set of five status codes.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.common.AppCommon
import kotlinx.coroutines.flow.flow

fun infoSpaceListByMine() = flow {
    emit(
        (
            ApiManager.infoMine(
                2,
                AppCommon.THEME_SPACE,
                AppCommon.THEME_SPACE,
                // space status codes to include in the list
                status = arrayOf(3, 4, 5, 7, 6)
            )
        ).catchData()
    )
}
