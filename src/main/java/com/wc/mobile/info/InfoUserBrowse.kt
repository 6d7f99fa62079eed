package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

fun infoUserBrowse(themeCode: String?, current: Int) = flow {
    emit(
        (
            // an empty theme code is sent as null
            ApiManager.infoUserBrowse(themeCode.let {
                // A whitespace-only code is not empty, so it is sent unchanged.
                return@let if (it == null || it.isEmpty()) null else it
            }, current)
        ).catchData()
    )
}
