/*
 * Deletes a reply via Api.infoReplyDelete; catch sees upstream errors only, and collectLatest
 * cancels handlers superseded by newer values.
 */
package com.wc.mobile.info

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

suspend fun deleteReply(replyId: Int) {
    Api.infoReplyDelete(replyId)
        .onStart { onDeleteReplyStart() }
        .catch { e -> onDeleteReplyError(replyId, e) }
        .collectLatest { onDeleteReplyCollected(it) }
}
