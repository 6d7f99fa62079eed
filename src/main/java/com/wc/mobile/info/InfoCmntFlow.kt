/*
 * Posts a comment as a cold flow. On each collection it first uploads the attached media file if
 * its path is non-empty, then sends the trimmed text as JSON with the media's JSON and emits one
 * result.
 */
package com.wc.mobile.info

import com.google.gson.Gson
import com.wc.mobile.core.catchData
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.data.DataCommentBody
import com.wc.mobile.core.data.DataFile
import java.io.File
import kotlinx.coroutines.flow.flow

/**
 * 评论
 */
public fun infoCmnt(
    mediaFile: DataFile?, listener: ((Float) -> Unit)?,
    contentId: Int, spaceId: Int?, text: String,
) = flow {
    // 文件上传
    if (mediaFile?.path?.isNotEmpty() == true) {
        // A null file, or one with a null or empty path, skips the upload, but its JSON is still
        // sent with the comment below.
        mediaFile.onUploadResult(
            FileTaskImplement.TASK_UPLOAD,
            CommonApiManager.uploadMedia("comment", File(mediaFile.path), listener)
        )
    }

    // 上传 评论内容
    emit(
        ApiManager.infoCmnt(
            contentId = contentId,
            spaceId = spaceId,
            /*评论文本 转 json*/
            body = Gson().toJson(DataCommentBody().also { it.text = text.trim() }),
            mediaFile = mediaFile?.toJsonObject(),
        ).catchData()
    )
}
