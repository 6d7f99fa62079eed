/*
 * Runs from deleteReply's onStart, before the reply-delete flow emits anything.
 */
package com.wc.mobile.info

suspend fun onDeleteReplyStart() {

}
