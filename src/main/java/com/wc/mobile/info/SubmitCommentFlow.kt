/*
 * Submits a comment, with an optional file, through the API flow and ties its lifecycle to the UI.
 * The loading step runs on start, errors from the API go to the error handler, and the dialog is
 * dismissed on completion. Each emitted value triggers the follow-up events.
 */
package com.wc.mobile.info

import com.wc.mobile.core.data.DataFile
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogLoading
import com.calravio.core.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun submitCommentFlow(
    id: Int,
    spaceId: Int?,
    text: String,
    file: DataFile?
) {
    // flowOn moves only the upstream API flow to IO, so the later operators run in the caller's
    // context.
    Api.infoCmnt(id, spaceId, text, file, { progress ->
        val fileUploadTxt = if (file != null) StringUtils.getString(
            R.string.data_file_upload_progress,
            (progress * 100).toInt().toString()
        ) else ""
        // A progress of 0.425 gives "42" in the resource string, and "%" is then appended; with no
        // file, the message is just "%".
        XDialogLoading.updateMsg("$fileUploadTxt%")
    }).flowOn(Dispatchers.IO)
        .onStart { showSubmitLoading() }
        .catch { error -> showSubmitError(error) }
        .onCompletion { submitCommentCompletion() }
        .collectLatest { submitCommentCollect(id) }
}
