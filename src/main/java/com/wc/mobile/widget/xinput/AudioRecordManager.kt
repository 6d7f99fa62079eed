/*
 * Records microphone audio into a timestamped AAC file through one shared instance.
 * start(directory) resets the state and creates the file, then launches a coroutine that sets up
 * MediaRecorder. On success the coroutine publishes the recorder, switches to START and runs two
 * child loops that report elapsed time and volume through recordCallBack. stop() hands the
 * finished file to onComplete, while cancel() and error() release the recorder, delete the file
 * and return to READY. The public methods lock the instance, and the coroutine takes the same lock
 * before publishing, so a stop, cancel or restart during setup makes it release its recorder
 * instead of storing it.
 */
package com.wc.mobile.widget.xinput

import android.media.MediaRecorder
import com.calravio.core.utils.FileUtils
import com.calravio.core.utils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecordManager {

    private val TAG = this::class.java.simpleName

    companion object {
        @Volatile
        @get:JvmName("instanceOrCreate")
        private var instance: AudioRecordManager? = null
            get() {
                if (field == null) {
                    synchronized(this@Companion) {
                        if (field == null) {
                            field = AudioRecordManager()
                        }
                    }
                }
                return field
            }

        /**
         * The getter creates the instance on first read, so the !! here cannot throw.
         */
        fun getInstance(): AudioRecordManager {
            return instance!!
        }
    }

    private var mediaRecorder: MediaRecorder? = null
    private var job: Job? = null
    private var file: File? = null

    /**
     * Elapsed milliseconds, raised by 1000 on each timer tick.
     */
    internal var duration: Long = 0
    internal var state: RecordState =
        RecordState.READY

    /**
     * The default no-op callback lets the recorder run before a listener is set.
     */
    var recordCallBack: RecordCallback? = object : RecordCallback {
        override fun onTime(time: Long) {
        }

        override fun onVolume(volume: Float) {
        }

        override fun onComplete(file: File?) {
        }

        override fun onCancel() {
        }

        override fun onError() {
        }
    }

    sealed class RecordState {
        data object READY : RecordState()
        data object START : RecordState()
        data object STOP : RecordState()
    }

    interface RecordCallback {
        fun onTime(time: Long)
        fun onVolume(volume: Float)
        fun onComplete(file: File?)
        fun onCancel()
        fun onError()
    }

    @Synchronized
    fun start(directory: String) {
        // A running recording is released and its file reference dropped without onComplete or
        // onCancel.
        job?.cancel()
        mediaRecorder?.release()
        mediaRecorder = null

        duration = 0
        state =
            RecordState.READY

        // If the file cannot be created, this returns with state READY and fires no callback.
        if (!initFile(directory)) {
            return
        }

        start()
    }

    private fun start() {
        try {
            if (state == RecordState.READY) {
                LogUtils.d(TAG, "onStart()")
                job = GlobalScope.launch(Dispatchers.Default) {
                    val recorder = MediaRecorder()
                    try {
                        recorder.apply {
                            // 麦克风
                            setAudioSource(MediaRecorder.AudioSource.MIC)
                            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                            // 48 kHz sampling at 384 kbps.
                            setAudioSamplingRate(48000)
                            setAudioEncodingBitRate(384000)
                            setOutputFile(file!!.absolutePath)
                            // 准备、开始
                            prepare()
                            start()
                        }
                    } catch (e: Exception) {
                        LogUtils.w(TAG, "onStart()", e)
                        recorder.release()
                        // error() ends in the view's callback, so it runs on the main thread.
                        withContext(Dispatchers.Main) {
                            // The lock and isActive check stop a job already cancelled by stop,
                            // cancel or a newer start from reporting a second error or clearing
                            // the newer recording.
                            synchronized(this@AudioRecordManager) {
                                if (isActive) error()
                            }
                        }
                        return@launch
                    }

                    // If the job was cancelled while prepare() ran, the new recorder is released
                    // here rather than leaked.
                    synchronized(this@AudioRecordManager) {
                        if (!isActive) {
                            recorder.release()
                            return@launch
                        }
                        mediaRecorder = recorder
                        state =
                            RecordState.START
                    }

                    // The children belong to job, so job.cancel() ends them, and they also end
                    // once state leaves START. onTime(1000) fires at once, then onTime(2000) after
                    // one second, and so on.
                    launch {
                        while (state == RecordState.START) {
                            duration += 1000
                            recordCallBack?.onTime(duration)
                            delay(1000)
                        }
                    }

                    launch {
                        while (state == RecordState.START) {
                            // Volume is polled about every 150 ms, roughly 6–7 times a second.
                            recordCallBack?.onVolume(getMaxAmplitude())
                            delay(150)
                        }
                    }
                }
            } else {
                LogUtils.d(TAG, "onStart() invoke init first.")
                error()
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "onStart()", e)
            error()
        }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        if (state == RecordState.START) {
            LogUtils.d(TAG, "onStop()")
            state =
                RecordState.STOP
            // 释放资源
            mediaRecorder?.release()
            mediaRecorder = null
            // onComplete gets a new File for the same path. Clearing file afterwards keeps a later
            // cancel or error from deleting the finished recording.
            recordCallBack?.onComplete(File(file!!.absolutePath))
            file = null
        } else {
            LogUtils.d(TAG, "onStart() invoke start first.")
            error()
        }
    }

    @Synchronized
    fun cancel() {
        LogUtils.d(TAG, "onCancel()")
        job?.cancel()
        if (state == RecordState.START) {
            state =
                RecordState.READY
            // 释放资源
            mediaRecorder?.release()
            mediaRecorder = null
            file?.apply {
                delete()
                file = null
            }
            recordCallBack?.onCancel()
        } else {
            LogUtils.d(TAG, "onStart() invoke start first.")
            error()
        }
    }

    /**
     * Shared teardown, called with the instance lock held, both from the public methods and from
     * the coroutine.
     */
    private fun error() {
        LogUtils.d(TAG, "onError()")
        job?.cancel()
        state =
            RecordState.READY
        // 释放资源
        mediaRecorder?.release()
        mediaRecorder = null
        file?.apply {
            delete()
            file = null
        }
        recordCallBack?.onError()
    }

    /**
     * Scales the peak amplitude to 0..1 by dividing by 32768, so a peak of 16384 gives 0.5. It
     * returns 0 outside START or if the recorder throws.
     */
    internal fun getMaxAmplitude(): Float {
        return when (state) {
            RecordState.START -> (try {
                mediaRecorder?.maxAmplitude ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }) * 1.0f / 32768
            else -> 0f
        }
    }

    private fun initFile(directory: String): Boolean {
        // The field is cleared first, so a failed creation leaves no file to delete or report.
        file = null
        val name = "audio_${System.currentTimeMillis()}.aac"
        val file = File(directory, name)
        if (!FileUtils.createOrExistsFile(file)) {
            return false
        } else {
            this.file = file
            return true
        }
    }

}
