/*
 * Builds a cold flow: each collection makes the ApiManager call and emits one catchData result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

fun infoUserBrowseAllRemove() = flow {
    emit(
        ApiManager.infoUserBrowseAllRemove().catchData()
    )
}
