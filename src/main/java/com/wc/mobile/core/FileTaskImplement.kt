/*
 * Runs file download and upload jobs one at a time on a background coroutine consumer, reporting
 * progress, state codes and results back through each FileTask. Callers use the shared instance
 * and call execute, which lazily builds a supervisor job, scope, channel and consumer coroutine,
 * then sends the (type, task) pair into the channel. The consumer dispatches each pair to
 * download, upload or uploadVideo, which call CommonApiManager and post final state changes on the
 * Main dispatcher. executeCancel tears all of this down, and the next execute rebuilds it from
 * scratch.
 */
package com.wc.mobile.core

import android.media.MediaMetadataRetriever
import com.frank.ffmpeg.FFmpegCmd
import com.wc.mobile.core.common.CommonApiManager
import com.calravio.core.utils.LogUtils
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.streams.writePacket
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Constructed only through the companion's instance property, because the constructor is private,
 * so every caller shares one queue and one consumer.
 */
class FileTaskImplement {
    private val TAG = "FileTaskImplement"
    /**
     * The parent of every coroutine launched here, so cancelling it in executeCancel stops the
     * consumer and any pending sends together.
     */
    private var taskJob: Job? = null
    private var taskScope: CoroutineScope? = null
    var taskChannel: Channel<Pair<Int, FileTask>>? = null
    private var consumerJob: Job? = null
    private constructor() {
        LogUtils.d(TAG, "constructor init")
    }
    /**
     * The order matters because the scope is built from taskJob with a non-null assertion, and the
     * consumer is launched in taskScope. Each piece is created only if it is null, so repeated
     * execute calls reuse the same consumer.
     */
    private fun initJob() {
        if (taskJob == null) {
            taskJob = SupervisorJob()
            LogUtils.d(TAG, "initJob taskJob: $taskJob")
        }
        if (taskScope == null) {
            taskScope = CoroutineScope(Dispatchers.IO + taskJob!!)
            LogUtils.d(TAG, "initJob taskScope: $taskScope")
        }
        if (taskChannel == null) {
            // A default Channel() has no buffer, so each send in execute suspends until the
            // consumer takes the pair, which happens only after the previous task has finished.
            taskChannel = Channel()
            LogUtils.d(TAG, "initJob taskChannel: $taskChannel")
        }
        if (consumerJob == null) {
            // A single consumer means tasks are handled one after another, never in parallel.
            consumerJob = taskScope!!.launch {
                // 任务队列消费者任务
                taskChannel?.consumeEach {
                    LogUtils.d(TAG, "consumeEach: ${it.first}")
                    when (it.first) {
                        TASK_DOWNLOAD -> {
                            download(it.second)
                        }

                        TASK_UPLOAD -> {
                            // An upload task that is already in state 4 when it is dequeued is
                            // dropped without reporting anything.
                            if (it.second.getState() == 4) {
                                return@consumeEach
                            }
                            // 3: video file
                            if (it.second.getFileType() == 3) {
                                uploadVideo(
                                    it.first,
                                    it.second.getUploadFilePath(),
                                    it.second.getUploadThumbnailFilePath(),
                                    it.second
                                )
                            } else {
                                upload(it.first, it.second.getUploadFilePath(), it.second)
                            }
                        }

                    }
                }
            }
            LogUtils.d(TAG, "initJob consumerJob: $consumerJob")
        }
    }

    /**
     * Each call launches its own coroutine to send, so several callers can wait at once while one
     * task runs. The task is set to state 0, then to state 1 once its send coroutine starts.
     */
    fun execute(type: Int, task: FileTask) {
        LogUtils.d(TAG, "execute: $type, task: $task")
        initJob()
        task.onState(0)
        task.onProgress(0f)
        taskScope?.launch(Dispatchers.Main) {
            try {
                task.onState(1)
                taskChannel?.send(Pair(type, task))
            } catch (e: Exception) {
                e.printStackTrace()
                task.onState(3)
                task.onProgress(0f)
            }
        }
    }
    /**
     * Setting the fields to null makes the next initJob create a new job, scope, channel and
     * consumer instead of reusing the cancelled ones.
     */
    fun executeCancel() {
        LogUtils.d(TAG, "executeCancel")
        taskJob?.cancel()
        taskChannel?.close()
        FFmpegCmd.cancelTask(true)
        taskJob = null
        taskScope = null
        taskChannel = null
        consumerJob = null
    }
    /**
     * 文件下载
     */
    private suspend fun download(task: FileTask) {
        LogUtils.d(TAG, "download task start: $task")
        try {
            delay(500L)
            val downloadUrl = task.getDownloadUrl()
            val downloadFile = File(task.getDownloadPath())
            // use closes the output stream on every exit, including both early returns.
            FileOutputStream(downloadFile).use { fos ->
            val response = CommonApiManager.download(downloadUrl){
                task.onProgress(it)
            }
            if (response.status.isSuccess()) {
                val channel = response.bodyAsChannel()
                // The body is copied in chunks of at most 8192 bytes until the response channel is
                // closed.
                while (!channel.isClosedForRead) {
                    val packet = channel.readRemaining(8192)
                    fos.writePacket(packet)
                }
                LogUtils.d(TAG, "download task end: $task, ${downloadFile.absolutePath}, ${downloadFile.length()}")
                task.onDownloadResult(downloadFile)
                taskScope?.launch(Dispatchers.Main) {
                    task.onState(2)
                }
                return
            } else {
                LogUtils.d(TAG, "download task error file is null: $task")
                task.onState(3)
                return
            }
            }
        } catch (e: Exception) {
        }
        // Reached only when an exception was swallowed above, because both response branches
        // return.
        LogUtils.d(TAG, "download task error: $task")
        taskScope?.launch(Dispatchers.Main) { task.onState(3)}
    }
    /**
     * 正常文件上传
     */
    private suspend fun upload(type: Int, path: String, task: FileTask) {
        try {
            LogUtils.d(TAG, "upload task start: $task")
            val uploadFile = File(path)
            // File.length returns 0 for a file that does not exist, so a missing file and an empty
            // file both end in the "file not found" error.
            if (uploadFile.length() > 0L) {
                val contentUrl = CommonApiManager.uploadMedia("universal_content", uploadFile){
                    // Throwing inside the progress callback is how a task in state 4 stops
                    // mid-upload. If the exception escapes uploadMedia, the outer catch handles it
                    // without setting state 3.
                    if (task.getState() == 4) {
                        throw IllegalStateException("task delete")
                    } else {
                        task.onProgress(it)
                    }
                }
                LogUtils.d(TAG, "upload task end: $task, $contentUrl")
                if (task.getState() != 4) {
                    task.onUploadResult(type, contentUrl)
                    taskScope?.launch(Dispatchers.Main) {
                        task.onState(2)
                    }
                }
            } else {
                throw NullPointerException("file not found")
            }
        } catch (e: Throwable) {
            LogUtils.d(TAG, "upload task error: $task, message: " + e.message)
            if (task.getState() != 4) {
                taskScope?.launch(Dispatchers.Main) { task.onState(3)}
            }
        }
    }
    /**
     * 视频上传
     */
    private suspend fun uploadVideo(type: Int, path: String, thumbnailPath: String, task: FileTask) {
        try {
            LogUtils.d(TAG, "uploadVideo task start: $task")
            delay(500L)
            val videoFile = File(path)
            if (videoFile.length() <= 0L) {
                throw NullPointerException("video file not found")
            }
            val thumbnailFile = File(thumbnailPath)
            if (thumbnailFile.length() <= 0L) {
                throw NullPointerException("video thumbnail file not found")
            }
            // Reading the rotation is best effort. If the metadata is missing, the non-null
            // assertion throws and the exception is only printed, while release still runs in
            // finally.
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                task.onUpdateRotation(rotation.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
            val responseVideo = CommonApiManager.uploadMedia("universal_content", videoFile){
                if (task.getState() == 4) {
                    throw IllegalStateException("task delete")
                } else {
                    taskScope?.launch(Dispatchers.Main) {
                        task.onProgress(it / 2)
                    }
                }
            }
            LogUtils.d(TAG, "uploadVideo task Video end: $task, $responseVideo")
            if (responseVideo.isNullOrEmpty()) {
                throw NullPointerException("uploadMedia error, responseVideo is empty")
            } else {
                if (task.getState() != 4) {
                    // onUploadResult is called twice with the same type: first with the video URL
                    // here, then with the thumbnail URL below.
                    task.onUploadResult(type, responseVideo)
                }
            }
            val responseThumbnail = CommonApiManager.uploadMedia("universal_content", thumbnailFile){
                if (task.getState() == 4) {
                    throw IllegalStateException("task delete")
                } else {
                    taskScope?.launch(Dispatchers.Main) {
                        task.onProgress(it / 2 + 0.5f)
                    }
                }
            }
            if (task.getState() != 4) {
                task.onUploadResult(type, responseThumbnail)
            }
            LogUtils.d(TAG, "uploadVideo task Thumbnail end: $task, $responseThumbnail")
            if (task.getState() != 4) {
                taskScope?.launch(Dispatchers.Main) {
                    task.onState(2)
                }
            }
        } catch (e: Throwable) {
            LogUtils.d(TAG, "uploadVideo task error: $task, message: " + e.message)
            if (task.getState() != 4) {
                taskScope?.launch(Dispatchers.Main) {
                    task.onState(3)
                }
            }
        }
    }

    /**
     * instance uses double-checked locking. The volatile field lets readers see a fully published
     * object, and the synchronized block stops two threads from each creating one.
     */
    companion object {
        /**
         * These values are the type codes that callers pass to execute and that the consumer's
         * when branches match.
         */
        val TASK_DOWNLOAD = 0
        val TASK_UPLOAD = 1
        @Volatile
        private var INSTANCE: FileTaskImplement? = null
        val instance: FileTaskImplement get() {
            return INSTANCE?: synchronized(this){
                INSTANCE?: FileTaskImplement().also { INSTANCE = it}
            }
        }
    }
}
