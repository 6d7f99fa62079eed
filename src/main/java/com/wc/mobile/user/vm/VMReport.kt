/*
 * Submits a report. The caller sets the three target fields before calling report, picture files
 * are reduced to their keys, and on success the API flow shows a toast and calls ok.
 */
package com.wc.mobile.user.vm

import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.resource.R
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMReport : XViewModel() {

    /**
     * All three stay null unless set by the caller and are passed to Api.report unchanged.
     */
    var mUserId: Int? = null
    var mReportedType: Int? = null
    var mReportedOid: Int? = null


    fun report(context: String, pictures: List<DataFile>? = null, ok: () -> Unit) {
        launchSupervisor {
            // Both a null and an empty picture list send null keys rather than an empty list.
            val keys = if (pictures.isNullOrEmpty()) {
                null
            } else {
                pictures.map { it.key }
            }
            Api.report(mUserId, mReportedType, mReportedOid, context, keys)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    // The emitted value is ignored; every emission shows the toast and calls ok.
                    showToast(R.string.toast_reported)
                    ok()
                }
        }
    }

}
