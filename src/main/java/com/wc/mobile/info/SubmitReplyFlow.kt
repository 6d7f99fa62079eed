/*
 * Submits a reply with optional media and drives the loading dialog, error toast and follow-up
 * events from the flow's lifecycle.
 */
package com.wc.mobile.info

import com.wc.mobile.core.data.DataFile
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogLoading
import com.calravio.core.utils.StringUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun submitReplyFlow(
    commentId: Int,
    spaceId: Int?,
    replyTo: Int?,
    replyToUserId: Int?,
    text: String,
    mediaFile: DataFile?,
    contentId: Int?
) {
    // This chain has no flowOn, so it runs in the caller's context. catch only handles upstream
    // failures, not ones thrown inside collectLatest. Each new value cancels an unfinished collect
    // block. onCompletion runs after a normal end, a caught error or a cancellation.
    Api.infoReply(commentId, spaceId, replyTo, replyToUserId, text, mediaFile, { progress ->
        val fileUploadTxt = if (mediaFile != null) StringUtils.getString(
            R.string.data_file_upload_progress,
            (progress * 100).toInt().toString()
        ) else ""
        XDialogLoading.updateMsg("$fileUploadTxt%")
    })
        .onStart { submitReplyStart() }
        .catch { error -> submitReplyError(error) }
        .onCompletion { submitReplyCompletion() }
        .collectLatest { submitReplyCollect(contentId, commentId) }
}
