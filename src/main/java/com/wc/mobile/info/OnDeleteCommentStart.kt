package com.wc.mobile.info

import kotlinx.coroutines.flow.FlowCollector

// Nothing to do before the delete request starts.
internal suspend fun onDeleteCommentOnStart(collector: FlowCollector<Any?>) {

}

/**
 * Runs when collection of the comment delete flow begins, before any emission.
 */
suspend fun onDeleteCommentStart() {

}
