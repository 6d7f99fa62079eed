/*
 * Dismisses the loading dialog when the reply flow ends, whatever the outcome.
 */
package com.wc.mobile.info

import com.wc.mobile.widget.XDialogLoading

internal suspend fun submitReplyCompletion() {
    XDialogLoading.dismiss()
}
