/*
 * Builds a cold flow that does nothing until collected. It then uploads the attached media file if
 * one has a path, records the upload result on that file, posts the trimmed reply text and emits
 * the catchData-wrapped response.
 */
package com.wc.mobile.info

import com.google.gson.Gson
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.catchData
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.data.DataCommentBody
import com.wc.mobile.core.data.DataFile
import java.io.File
import kotlinx.coroutines.flow.flow

fun infoReply(
    mediaFile: DataFile? = null,
    listener: ((Float) -> Unit)?,
    commentId: Int,
    spaceId: Int? = null,
    replyTo: Int? = null,
    replyToUserId: Int? = null,
    text: String
) = flow {
    // Upload the attached media first so the reply can reference it
    if (mediaFile != null && mediaFile.path.length > 0) {
        val media = CommonApiManager.uploadMedia("reply", File(mediaFile.path), listener)
        // This runs before mediaFile.toJsonObject() is read below, so the reply request sees the
        // file's state after this call.
        mediaFile.onUploadResult(FileTaskImplement.TASK_UPLOAD, media)
    }
    // The text is trimmed before it is serialised into a DataCommentBody, so leading and trailing
    // whitespace is never sent. A null mediaFile sends null for the media argument.
    emit(
        (
            ApiManager.infoReply(
                commentId, spaceId, replyTo, replyToUserId,
                Gson().toJson(DataCommentBody().apply { this.text = text.trim() }),
                mediaFile?.toJsonObject()
            )
        ).catchData()
    )
}
