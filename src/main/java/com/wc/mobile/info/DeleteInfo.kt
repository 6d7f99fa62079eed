/*
 * Deletes an info item by collecting Api.infoDelete, passing start, upstream errors and emitted
 * values to their handlers.
 */
package com.wc.mobile.info

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

suspend fun deleteInfo(id: Int) {
    Api.infoDelete(id)
        .onStart { onDeleteInfoStart() }
        .catch { e -> onDeleteInfoError(id, e) }
        .collectLatest { onDeleteInfoCollected(it) }
}
