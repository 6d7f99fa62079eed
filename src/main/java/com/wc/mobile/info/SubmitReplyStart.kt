/*
 * Shows the loading dialog as soon as the reply flow starts collecting.
 */
package com.wc.mobile.info

import com.wc.mobile.widget.XDialogLoading

internal suspend fun submitReplyStart() {
    XDialogLoading.show()
}
