/*
 * Dismisses the loading dialog when the comment flow ends, however it ends.
 */
package com.wc.mobile.info

import com.wc.mobile.widget.XDialogLoading

internal suspend fun submitCommentCompletion() {
    XDialogLoading.dismiss()
}
