/*
 * Receives each value deleteReply collects from the reply-delete flow.
 */
package com.wc.mobile.info

suspend fun onDeleteReplyCollected(data: Any?) {

}
