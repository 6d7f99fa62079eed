/*
 * Describes one media attachment (image, video or audio) that can upload itself. A build method
 * fills path, filename and parsed metadata, startUpload passes the object to FileTaskImplement,
 * and the overridden onState, onProgress and onUploadResult callbacks record the task's state and
 * forward it to the assignable lambda listeners. Metadata exists in two forms that are kept in
 * step: the JSON string metadata, which toJsonObject sends, and the parsed DataFileMetaData
 * object. formatMetadata turns the string into the object, and onUploadResult writes the object
 * back into the string. type values 2, 3 and 4 mark image, video and audio.
 */
package com.wc.mobile.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.wc.mobile.core.FileTask
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.common.toAspectRatio
import com.wc.mobile.core.common.toCoverAspectRatio
import com.calravio.core.utils.LogUtils
import org.json.JSONObject

class DataFile: FileTask(), Parcelable {
    /**
     * toJsonObject writes exactly these five fields.
     */
    @Expose var type: Int = 2
    @Expose var filename: String = ""
    @Expose var key: String = ""
    @Expose var size: Long = 0
    @Expose var metadata: String = ""

    /**
     * The fields below are local runtime state and are left out of toJsonObject; taskState starts
     * at 2, which neither isUploading nor isUploadingError counts.
     */
    var progress: Float = 0f
    var aspectRatio: Float = 1f
    var isCover: Boolean = false
    var path: String = ""
    var metaData: DataFileMetaData = DataFileMetaData()
    var taskState = 2

    /**
     * Mutates and returns this for chaining. The metadata string stays unchanged until
     * onUploadResult serializes metaData. DataFileMetaData's constructor caps the size, so
     * 4000x3000 becomes 1080x810.
     */
    fun buildImage(path: String, width: Int, height: Int, rotation: Int): DataFile {
        this.type = 2
        this.path = path
        this.filename = path.substringAfterLast("/")
        this.metaData = DataFileMetaData(width, height, rotation)
        return this
    }

    fun buildVideo(path: String, duration: Long, width: Int, height: Int, rotation: Int): DataFile {
        this.type = 3
        this.path = path
        this.filename = path.substringAfterLast("/")
        this.metaData = DataFileMetaData(
            width, height, rotation, duration
        )
        // The !! throws if the call returns null, so buildVideo fails instead of keeping an empty
        // thumbnail path.
        this.metaData.thumbnail = JZFrameUtils.getInstance().setUrl(path).getThumbnailFileSync()!!
        return this
    }

    fun buildAudio(path: String, duration: Long): DataFile {
        this.type = 4
        this.path = path
        this.filename = path.substringAfterLast("/")
        // Audio has no dimensions, so width and height read 0.
        this.metaData = DataFileMetaData(duration)

        return this
    }

    fun toJsonObject(): JSONObject {
        return JSONObject().also {
            it.put("type", type)
            it.put("filename", filename)
            it.put("key", key)
            it.put("size", size)
            it.put("metadata", metadata)
        }
    }

    /**
     * Any exception is logged and not rethrown. When parsing fails, aspectRatio keeps its previous
     * value.
     */
    fun formatMetadata(isInfoShow: Boolean = false) {
        try {
            metaData = Gson().fromJson(metadata, DataFileMetaData::class.java)
            aspectRatio = if (isInfoShow) toAspectRatio() else toCoverAspectRatio()
        } catch (e: Exception) {
            LogUtils.w("DataFile", "formatMetadata fail: ${e.message}")
        }
    }

    override fun toString(): String {
        return "DataFile(type=$type, filename='$filename', key='$key', path='$path', metadata='$metadata')"
    }

    fun isVideo(): Boolean {
        return type == 3
    }

    fun isImage(): Boolean {
        return type == 2
    }

    fun isAudio(): Boolean {
        return type == 4
    }

    fun isGif(): Boolean {
        // Checks the suffix of either the local path or the uploaded key, ignoring case.
        return path.lowercase().endsWith("gif") || key.lowercase()
            .endsWith("gif")
    }

    val width: Int get() {
        // Reads the parsed metaData, so the value is 0 until a build method or formatMetadata
        // fills it.
        return metaData?.let {
            it.width
        } ?: 0
    }

    val height: Int get() {
        return metaData?.let {
            it.height
        } ?: 0
    }

    fun toHint(): String {
        return when {
            isVideo() -> "[\u89c6\u9891]"
            isImage() -> "[\u56fe\u7247]"
            isAudio() -> "[\u8bed\u97f3]"
            else -> ""
        }
    }

    /**
     * Chooses a fixed ratio from orientation alone. Landscape (for example 1920x1080) gives 0.75,
     * portrait gives 1.75, and square or 0x0 gives 1.
     */
    fun toShowVideoCoverAspectRatio(): Float {
        return when {
            width > height -> 3 / 4f
            height > width -> 7 / 4f
            else -> 1f
        }
    }

    override fun getFileType(): Int {
        return type
    }

    override fun getUploadFilePath(): String {
        return path
    }

    override fun getUploadThumbnailFilePath(): String {
        return metaData.thumbnail
    }

    /**
     * Replays the last recorded state and progress to the current listeners, so listeners assigned
     * after events fired still get the current values.
     */
    fun asyncFileTaskListener() {
        onFileTaskState(taskState)
        onFileTaskProgress(progress)
    }

    override fun getState(): Int {
        return taskState
    }


    override fun onUpdateRotation(rotation: Int) {
        super.onUpdateRotation(rotation)
        // This changes only the parsed object; the metadata string picks up the rotation at the
        // next onUploadResult.
        metaData?.rotation = rotation
    }

    override fun onState(state: Int) {
        super.onState(state)
        taskState = state
        onFileTaskState(state)
    }

    override fun onProgress(progress: Float) {
        super.onProgress(progress)
        this.progress = progress
        onFileTaskProgress(progress)
    }

    /**
     * The first key received becomes the file's key. For a video, a later key is taken as the
     * uploaded thumbnail's key, and for other types it is dropped. In every case metaData is then
     * re-serialized into metadata before the listener is notified.
     */
    override fun onUploadResult(type: Int, key: String) {
        super.onUploadResult(type, key)
        if (this.key.isEmpty()) {
            this.key = key
        } else if (isVideo()) {
            metaData.thumbnail = key
        }
        metadata = Gson().toJson(metaData)
        onFileTaskUploadResult(type, key)
    }

    /**
     * The listeners default to no-ops, so callbacks can fire before any are assigned.
     */
    var onFileTaskState: (Int) -> Unit = {}
    var onFileTaskProgress: (Float) -> Unit = {}
    var onFileTaskUploadResult: (Int, String) -> Unit = { i: Int, s: String -> }
    var onAudioPlayListener: (Int, String) -> Unit = { i: Int, s: String -> }

    override fun startUpload() {
        // Returns early when a key already exists or when taskState is 1, so a second call while
        // that state holds queues no duplicate task.
        if (key.isNotEmpty() || taskState == 1) {
            return
        }

        LogUtils.i("ApiFileTask", "startUpload: ")
        FileTaskImplement.instance.execute(
            FileTaskImplement.TASK_UPLOAD, this
        )

    }

    fun deleteUploadTask() {
        // This only sets the local state; nothing here is sent to FileTaskImplement.
        taskState = 4
    }

    fun isUploading(): Boolean {
        return taskState == 1 || taskState == 0
    }

    fun isUploadingError(): Boolean {
        return taskState == 3
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataFile> {
            override fun createFromParcel(parcel: Parcel): DataFile {
                return DataFile().also {
                    parcel.readInt()
                }
            }

            override fun newArray(size: Int): Array<DataFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
