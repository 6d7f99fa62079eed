/*
 * Displays the loading dialog through the XDialogLoading object's show call.
 */
package com.wc.mobile.info

import com.wc.mobile.widget.XDialogLoading

suspend fun showSubmitLoading() {
    XDialogLoading.show()
}
