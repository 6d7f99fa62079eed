/*
 * Toasts the error's message, or an empty string when it has none.
 */
package com.wc.mobile.info

import com.wc.mobile.core.common.showToast

internal suspend fun submitReplyError(error: Throwable) {
    showToast(error.message ?: "")
}
