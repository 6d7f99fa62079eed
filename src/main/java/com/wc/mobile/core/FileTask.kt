/*
 * Base class for a single upload or download job. Subclasses supply the state and the paths.
 * startUpload and startDownload reset state to IDLE and progress to 0, then pass this task to
 * FileTaskImplement.instance with a task kind. By default the on* callbacks and result hooks only
 * log, and subclasses override them to react.
 */
package com.wc.mobile.core

import com.calravio.core.utils.LogUtils
import java.io.File

abstract class FileTask {

    protected val TAG = "FileTask"
    abstract fun getState(): Int
    open fun getDownloadUrl(): String = ""
    open fun getDownloadPath(): String = ""
    open fun getUploadFilePath(): String = ""
    open fun getUploadThumbnailFilePath(): String = ""
    open fun startUpload() {
        LogUtils.i(TAG, "startUpload: ")
        // These resets run before execute, so a subclass sees IDLE and 0 before any update from
        // the new run.
        onState(FileTaskState.IDLE)
        onProgress(0f)
        FileTaskImplement.instance.execute(FileTaskImplement.TASK_UPLOAD, this)
    }
    open fun startDownload() {
        LogUtils.i(TAG, "startDownload: ")
        onState(FileTaskState.IDLE)
        onProgress(0f)
        FileTaskImplement.instance.execute(FileTaskImplement.TASK_DOWNLOAD, this)
    }
    open fun onUpdateRotation(rotation: Int) {
        LogUtils.d(TAG, "onUpdateRotation: $rotation")
    }
    open fun onState(state: Int) {
        LogUtils.d(TAG, "onState: $state")
    }
    open fun onProgress(progress: Float) {
        LogUtils.d(TAG, "onProgress: $progress")
    }
    open fun onDownloadResult(file: File) {
        LogUtils.d(TAG, "onDownloadResult: ")
    }
    open fun onUploadResult(type: Int, key: String) {
        LogUtils.d(TAG, "onUploadResult: $type")
    }
    /**
     * Defaults to IMAGE (2). The annotation lets lint reject ints outside FileType.
     */
    @FileType
    open fun getFileType(): Int = FileType.IMAGE
}
