package com.wc.mobile.info

/**
 * Runs when collection of the comment delete flow begins, before any emission.
 */
suspend fun onDeleteCommentStart() {

}
