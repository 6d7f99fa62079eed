/*
 * Logs a failed comment delete with its id under CommonFetch.TAG.
 */
package com.wc.mobile.info

import com.calravio.core.utils.LogUtils

suspend fun onDeleteCommentError(commentId: Int, e: Throwable) {
    LogUtils.e(CommonFetch.TAG, "onDeleteComment error: $commentId")
}
