/*
 * Receives each value deleteComment collects from the comment-delete flow.
 */
package com.wc.mobile.info

suspend fun onDeleteCommentCollected(data: Any?) {

}
