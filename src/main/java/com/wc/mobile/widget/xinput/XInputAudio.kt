/*
 * A fragment with a hold-to-record button that drives the shared AudioRecordManager and reports
 * the duration and file path of a finished recording through onResult. Pressing the button starts
 * recording if the audio permission is granted, otherwise it shows a snackbar and asks for it;
 * dragging up more than 200 px cancels, and release stops or cancels depending on elapsed time.
 * The manager's callback, set in onViewCreated and cleared in onDestroyView, posts elapsed
 * milliseconds into onTime, whose observer updates the time label and stops recording at 60 s.
 * Each cancel, error or completion resets the time and hint text.
 */
package com.wc.mobile.widget.xinput

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.showToast
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.databinding.LayoutXInputAudioBinding
import com.calravio.core.CoreConstants
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.PermissionUtils
import com.calravio.core.utils.SnackbarUtils
import java.io.File

/**
 *
 * 录音
 *
 */
class XInputAudio : Fragment() {
    lateinit var mBinding: LayoutXInputAudioBinding
    val TAG = "XInputAudio"

    private val MAX_TIME = 60 * 1000L
    /**
     * Elapsed recording time in milliseconds; other code reads it with !!, which relies on this
     * initial 0.
     */
    private val onTime = MutableLiveData(0L) // ms
    /**
     * Below 60 000 ms it shows whole seconds, e.g. 2500 ms shows "2s", and shows the label and
     * volume line once the value is at least 1 ms; at or past the limit it stops recording and
     * hides both.
     */
    private var onTimeObserver = Observer<Long> {
        if (it < MAX_TIME) {
            mBinding.textTime.text = "${it / 1000}s"
            mBinding.textTime.visibility = if (it >= 1) View.VISIBLE else View.INVISIBLE
            mBinding.audioLine.visibility = if (it >= 1) View.VISIBLE else View.INVISIBLE
        } else {
            AudioRecordManager.getInstance().stop()
            mBinding.textTime.visibility = View.INVISIBLE
            mBinding.audioLine.visibility = View.INVISIBLE
        }
    }

    private val onVolume = MutableLiveData(0f)
    private val onVolumeObserver = Observer<Float> {
        LogUtils.d(TAG, "onVolume: $it")
    }

    /**
     * Receives the recorded duration in milliseconds and the file's absolute path; by default it
     * does nothing.
     */
    var onResult: (Long, String) -> Unit = { _, _ -> }

    @SuppressLint("ClickableViewAccessibilityK")
    private val btnRecordOnTouchListener = object : View.OnTouchListener {
        // offsetY keeps the touch y at press time, and dragging stays true while a press that
        // started recording can still be cancelled by swiping up.
        var offsetY = 0f
        var dragging = false
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Recording starts only when every permission in PERMISSION_AUDIO.first is
                    // granted; otherwise this press only starts the permission request, and a
                    // later press is needed to record.
                    if (PermissionUtils.isGranted(*AppData.PERMISSION_AUDIO.first)) {
                        offsetY = event.y
                        dragging = true
                        v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                        AudioRecordManager.getInstance().start(CoreConstants.DIRECTORY_MUSIC)
                        mBinding.textHint.text = resources.getString(R.string.record_cancel)
                    } else {
                        SnackbarUtils.with(
                            mBinding.root
                        ).setMessage(getString(AppData.PERMISSION_AUDIO.second))
                            .setDuration(SnackbarUtils.LENGTH_INDEFINITE).show(true)
                        PermissionUtils.permission(*AppData.PERMISSION_AUDIO.first)
                            .callback { isAllGranted, granted, deniedForever, denied ->
                                SnackbarUtils.dismiss()
                                // When a permission is denied forever, Android will not ask again,
                                // so a dialog offers to open the app's settings instead.
                                if (!isAllGranted && deniedForever.isNotEmpty()) {
                                    XDialogTip().init(
                                        getString(R.string.title_dialog_permission_on),
                                        getString(AppData.PERMISSION_AUDIO.second),
                                        getString(R.string.btn_open_setting),
                                        getString(R.string.btn_no_tanks),
                                        {
                                            PermissionUtils.launchAppDetailsSettings()
                                        }
                                    ).show(childFragmentManager)
                                }
                            }.request()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moving up more than 200 px from the press point, e.g. from y=500 to y=280,
                    // cancels once; clearing dragging stops later moves from cancelling again.
                    if (offsetY - event.y > 200f && dragging) {
                        LogUtils.d(TAG, "offsetY > 200")
                        dragging = false
                        AudioRecordManager.getInstance().cancel()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(70).start()
                    dragging = false
                    // A release at 1000 ms or less cancels so very short clips are dropped; e.g.
                    // 800 ms cancels and 1500 ms stops the recording.
                    if (onTime.value!! <= 1000) {
                        AudioRecordManager.getInstance().cancel()
                    } else {
                        AudioRecordManager.getInstance().stop()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    AudioRecordManager.getInstance().cancel()
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false
        }
    }

    private fun reset() {
        // postValue applies the 0 later on the main thread, so the observer sees it after this
        // returns.
        onTime.postValue(0)
        mBinding.textHint.text = resources.getString(R.string.record_audio)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutXInputAudioBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated")
        // observeForever ignores the fragment's lifecycle, so these observers stay active until
        // they are removed in onDestroyView.
        onTime.observeForever(onTimeObserver)
        onVolume.observeForever(onVolumeObserver)
        // The manager is a shared instance, so this replaces any callback set elsewhere until it
        // is cleared in onDestroyView.
        AudioRecordManager.getInstance().recordCallBack = object : AudioRecordManager.RecordCallback {
            override fun onTime(ms: Long) {
                onTime.postValue(ms)
            }

            override fun onVolume(volume: Float) {
                // The volume is scaled by 100 before drawing, e.g. 0.35 becomes 35.
                mBinding.audioLine.setVolume(100 * volume)
            }

            @SuppressLint("SetTextI18n")
            override fun onError() {
                reset()
            }

            override fun onCancel() {
                // A cancel with the last applied time at 1000 ms or less shows the too-short toast
                // before resetting.
                if (onTime.value!! <= 1000L) {
                    showToast(R.string.toast_audio_record_short)
                }
                reset()
            }

            override fun onComplete(file: File?) {
                LogUtils.d(TAG, "onComplete: ${file?.absolutePath}")
                // The duration is read before reset posts 0, so onResult gets the final elapsed
                // time.
                onResult.invoke(onTime.value!!, file?.absolutePath!!)
                reset()
            }
        }
        mBinding.btnRecord.setOnTouchListener(btnRecordOnTouchListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView")
        onTime.removeObserver(onTimeObserver)
        onVolume.removeObserver(onVolumeObserver)
        // Clearing the shared callback and the touch listener keeps the manager and the button
        // from calling into this binding after its view is gone.
        AudioRecordManager.getInstance().recordCallBack = null
        mBinding.btnRecord.setOnTouchListener(null)
    }
}
