/*
 * Cold flow that calls ApiManager.infoTheme with the user id and relation when collected.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

fun infoTheme(
    userId: Int,
    relation: Int,
) = flow {
    emit(
        (
            ApiManager.infoTheme(userId, relation)
        ).catchData()
    )
}
