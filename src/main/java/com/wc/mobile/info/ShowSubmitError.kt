/*
 * Toasts the throwable's message, substituting empty text when the message is null.
 */
package com.wc.mobile.info

import com.wc.mobile.core.common.showToast

suspend fun showSubmitError(e: Throwable) {
    e.message.orEmpty().apply { showToast(this) }
}
