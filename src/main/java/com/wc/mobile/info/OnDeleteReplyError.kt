/*
 * Logs a failed reply delete with its id under CommonFetch.TAG.
 */
package com.wc.mobile.info

import com.calravio.core.utils.LogUtils

suspend fun onDeleteReplyError(replyId: Int, e: Throwable) {
    LogUtils.e(CommonFetch.TAG, "onDeleteReply error: $replyId")
}
