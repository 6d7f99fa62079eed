/*
 * Logs a failed info delete with its id under CommonFetch.TAG.
 */
package com.wc.mobile.info

import com.calravio.core.utils.LogUtils

suspend fun onDeleteInfoError(id: Int, e: Throwable) {
    LogUtils.e(CommonFetch.TAG, "onDeleteInfo error: $id")
}
