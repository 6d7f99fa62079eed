/*
 * Each collection calls ApiManager with contentId and emits its result passed through catchData.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

fun infoUserBrowseRemove(contentId: Int) = flow {
    emit(
        catchData(ApiManager.infoUserBrowseRemove(contentId))
    )
}
