/*
 * Cold flow that deletes one reply by id when collected and emits the catchData result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

fun infoReplyDelete(
    reply_id: Int,
) = flow {
    emit(
        (
            ApiManager.infoReplyDelete(reply_id)
        ).catchData()
    )
}
