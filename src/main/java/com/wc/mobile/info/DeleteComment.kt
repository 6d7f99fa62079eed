/*
 * Deletes a comment by collecting Api.infoCmntDelete, sending its start, upstream failure and each
 * emitted value to matching handlers.
 */
package com.wc.mobile.info

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

suspend fun deleteComment(commentId: Int) {
    Api.infoCmntDelete(commentId)
        .onStart { onDeleteCommentStart() }
        .catch { e -> onDeleteCommentError(commentId, e) }
        .collectLatest { onDeleteCommentCollected(it) }
}
