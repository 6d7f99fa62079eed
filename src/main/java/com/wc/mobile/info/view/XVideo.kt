/*
 * Shows a DataFile's thumbnail and plays its media through an XVideoPlayer, acting as that
 * player's controller. setUp must run first, since it stores the file and sizes the views from its
 * aspect ratio. onPlay creates the player, makes this view the shared XVIDEO owner, attaches a
 * TextureView whose surface listener is that player, and requests transient audio focus. Start,
 * pause and seek go through the companion's XVIDEO, and mState decides what a tap does. reset
 * releases the current owner and clears XVIDEO; losing audio focus permanently triggers the same
 * reset.
 */
package com.wc.mobile.info.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toEditMediaUrl
import com.wc.mobile.core.common.toEditThumbnail
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.info.R
import com.wc.mobile.info.databinding.LayoutXVideoBinding
import com.calravio.core.utils.LogUtils

class XVideo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), XVideoPlayerController {
    /**
     * Playback states are plain Ints stored in mState; only PLAYING and PAUSE change what a tap
     * does.
     */
    companion object {
        val IDLE = -1
        val PLAYING = 1
        val PAUSE = 2
        val ERROR = 3
        val COMPLETE = 4

        /**
         * backPress compares mScreen against SCREEN_PORTRAIT.
         */
        val SCREEN_PORTRAIT: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val SCREEN_LANDSCAPE: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        /**
         * One listener is shared by every instance, so abandonAudioFocus in onRelease matches the
         * request made in onPlay. Only a permanent AUDIOFOCUS_LOSS resets playback; transient
         * losses are ignored.
         */
        val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                XVIDEO?.reset()
                LogUtils.d(TAG, "AUDIOFOCUS_LOSS [${this.hashCode()}]")
            }
        }

        // The instance that currently owns the player
        var XVIDEO: XVideo? = null
    }

    /**
     * The layout is inflated straight into this view, and the binding wraps that root.
     */
    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.layout_x_video, this)
    private val mBinding: LayoutXVideoBinding = LayoutXVideoBinding.bind(view)

    private var mFile: DataFile? = null
    private var mState = IDLE
    private var mTextureView: TextureView? = null
    private var xVideoPlayer: XVideoPlayer? = null
    var mScreen = SCREEN_PORTRAIT

    init {
        initListener()
    }

    /**
     * updateLayoutParams reads mFile with !!, so the file must be stored before it runs.
     */
    fun setUp(file: DataFile) {
        mFile = file

        updateLayoutParams()

        mBinding.mThumbnail.loadImage(
            mFile.toEditThumbnail(),
            mFile?.aspectRatio
        )

        updateState(IDLE)
    }

    fun initListener() {
        mBinding.mSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                LogUtils.d(TAG, "onStartTracking")
                // Progress updates stop while dragging, so onProgress cannot pull the thumb away
                // from the finger.
                xVideoPlayer?.pauseProgress()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                LogUtils.d(TAG, "onStopTracking")
                onSeekTo(slider.value)
            }
        })
        mBinding.mSlider.addOnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
        }
        // Slider values are shown as percentages, for example 0.375 gives 37.5, truncated to
        // "37%"; values outside the range are clamped to 0 or 100.
        mBinding.mSlider.setLabelFormatter { value: Float ->
            (value * 100).toInt().coerceAtLeast(0).coerceAtMost(100).toString() + "%"
        }

        // Taps in the IDLE, ERROR and COMPLETE states do nothing.
        mBinding.mSurfaceContainer.setOnDebouncedClickListener {
            when (mState) {
                PLAYING -> {
                    onPause()
                }

                PAUSE -> {
                    onStart()
                }
            }
        }
    }

    /**
     * Both arguments are View visibility constants.
     */
    private fun updateUi(loading: Int, playIcon: Int) {
        mBinding.mLoading.visibility = loading
        mBinding.mPlayIcon.visibility = playIcon
    }

    /**
     * Only PLAYING hides the thumbnail; onRelease shows it again.
     */
    private fun updateState(state: Int) {
        mState = state
        LogUtils.d(TAG, "updateState, $mState")
        if (mState == PLAYING) {
            mBinding.mThumbnail.visibility = INVISIBLE
        }
    }

    fun onPlay() {
        updateUi(VISIBLE, INVISIBLE)

        // player.setUp(this) and XVIDEO = this must come before addTextureView, which reads
        // XVIDEO?.xVideoPlayer as the surface listener.
        val player = XVideoPlayer()
        player.setUp(this)
        xVideoPlayer = player
        XVIDEO = this
        addTextureView()
        val audioManager: AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    private fun addTextureView() {
        val container = mBinding.mSurfaceContainer
        // A texture view is added only to an empty container, so repeated onPlay calls don't stack
        // views; onRelease empties it again.
        if (container.childCount == 0) {
            if (mTextureView == null) {
                mTextureView = TextureView(context.applicationContext)
            }
            mTextureView?.surfaceTextureListener = XVIDEO?.xVideoPlayer
            // -1 is MATCH_PARENT for both width and height.
            val params = FrameLayout.LayoutParams(-1, -1)
            mBinding.mSurfaceContainer.addView(mTextureView, params)
        }
    }

    /**
     * The thumbnail and the surface both get the file's aspect ratio as a ConstraintLayout
     * dimensionRatio string, so they stay the same shape.
     */
    private fun updateLayoutParams() {
        val binding = mBinding
        val thumbnailLayoutParams =
            binding.mThumbnail.layoutParams as LayoutParams
        thumbnailLayoutParams.dimensionRatio =
            mFile!!.aspectRatio.toString()

        val surfaceLayoutParams =
            binding.mSurfaceContainer.layoutParams as LayoutParams
        surfaceLayoutParams.dimensionRatio =
            mFile!!.aspectRatio.toString()
    }

    override fun getPlayerContext(): Context {
        return context
    }

    override fun getTextureView(): TextureView? {
        return mTextureView
    }

    override fun getURL(): String {
        return mFile.toEditMediaUrl()
    }

    override fun onPrepareAsync() {
        updateUi(VISIBLE, INVISIBLE)
    }

    override fun onPrepared() {
        // Playback starts as soon as preparation finishes.
        onStart()
    }

    override fun onStart() {
        updateUi(INVISIBLE, INVISIBLE)
        updateState(PLAYING)

        XVIDEO?.xVideoPlayer?.start()
        XVIDEO?.xVideoPlayer?.startProgress()
    }

    override fun onPause() {
        // Pausing only acts while PLAYING, so a repeated pause has no effect.
        if (mState == PLAYING) {
            updateUi(INVISIBLE, VISIBLE)
            updateState(PAUSE)

            XVIDEO?.xVideoPlayer?.pause()
            XVIDEO?.xVideoPlayer?.pauseProgress()
        }
    }

    /**
     * Shows the loading indicator until onSeekComplete or a BUFFERING_END/RENDERING_START info
     * hides it.
     */
    override fun onSeekTo(seek: Float) {
        updateUi(VISIBLE, INVISIBLE)
        mBinding.mSlider.value = seek

        XVIDEO?.xVideoPlayer?.seekTo(seek)
        XVIDEO?.xVideoPlayer?.startProgress()
    }

    override fun onSeekComplete() {
        if (XVIDEO?.xVideoPlayer?.isPlaying == true) {
            updateState(PLAYING)
            updateUi(INVISIBLE, INVISIBLE)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    override fun onCompletion() {
        // Replays from the start; onSeekTo doesn't change mState, so it stays COMPLETE unless
        // onSeekComplete finds the player running.
        updateState(COMPLETE)
        onSeekTo(0f)
    }

    override fun onError(what: Int, extra: Int) {
        updateState(ERROR)
    }

    override fun onProgress(progress: Float) {
        // Progress uses the same scale as the slider.
        mBinding.mSlider.value = progress
    }

    override fun onBufferingUpdate(progress: Float) {
        mBinding.mSliderBuffering.value = progress
    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                updateUi(VISIBLE, INVISIBLE)
            }

            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                // Hides the loading indicator and the play icon.
                updateUi(INVISIBLE, INVISIBLE)
            }

            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                // PLAYING is set here too, so the thumbnail is hidden once the first frame
                // renders.
                updateState(PLAYING)
                updateUi(INVISIBLE, INVISIBLE)
            }
        }
    }

    /**
     * Restores the thumbnail, releases this view's player, removes the texture view and rewinds
     * the slider before giving up audio focus.
     */
    override fun onRelease() {
        mBinding.mThumbnail.visibility = VISIBLE

        xVideoPlayer?.release()
        updateState(IDLE)
        mBinding.mSurfaceContainer.removeAllViews()
        mBinding.mSlider.value = 0f

        val audioManager: AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(onAudioFocusChangeListener)
    }

    /**
     * The released owner is whatever XVIDEO holds, which may be a different instance.
     */
    fun reset() {
        XVIDEO?.onRelease()
        XVIDEO = null
    }

    fun setRequestedOrientation(context: Context, orientation: Int) {
        mScreen = orientation
        (context as ComponentActivity).requestedOrientation = orientation
        updateLayoutParams()
    }

    /**
     * Returns true when already in portrait, so the caller handles back. Otherwise it rotates to
     * portrait and returns false.
     */
    fun backPress(context: Context): Boolean {
        if (mScreen != SCREEN_PORTRAIT) {
            setRequestedOrientation(context, SCREEN_PORTRAIT)
        } else {
            return true
        }
        return false
    }

}
