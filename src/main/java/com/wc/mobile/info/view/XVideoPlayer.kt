/*
 * Plays a URL through ExoPlayer onto a TextureView's surface and reports state back to a
 * controller. The texture's first availability triggers prepare, which starts a worker
 * HandlerThread and builds the player there; later play, pause and seek calls are posted to that
 * thread so they queue behind construction. Player.Listener callbacks are re-posted to mHandler,
 * the thread that called prepare, before reaching the controller. A self-rescheduling
 * WHAT_PROGRESS message on the worker reports progress every 150 ms. setUp must precede texture
 * availability, since prepare dereferences the controller.
 */
package com.wc.mobile.info.view

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.TextureView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.calravio.core.utils.LogUtils

class XVideoPlayer : MediaPlayer.OnVideoSizeChangedListener,
    TextureView.SurfaceTextureListener,
    Player.Listener {

    private val TAG = XVideoPlayer::class.java.name

    /**
     * Message code shared by startProgress, pauseProgress and mProgressCallback.
     */
    private val WHAT_PROGRESS = 1
    private var mHandler: Handler? = null
    private var mHandlerThread: HandlerThread? = null
    private var mMediaHandler: Handler? = null

    private var mController: XVideoPlayerController? = null

    private var mMediaPlayer: ExoPlayer? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mSurface: Surface? = null

    fun getTAG(): String {
        return TAG
    }

    fun setUp(controller: XVideoPlayerController) {
        mController = controller
    }

    /**
     * Requires mSurfaceTexture to be set first, which onSurfaceTextureAvailable does. It releases
     * any earlier player, creates the Surface on the calling thread and builds the player
     * asynchronously.
     */
    private fun prepare() {
        release()
        try {
            mHandlerThread = HandlerThread(TAG)
            mHandlerThread!!.start()
            mMediaHandler = Handler(mHandlerThread!!.looper, mProgressCallback)
            mHandler = Handler()
            val surface = Surface(mSurfaceTexture)
            mSurface = surface
            mMediaHandler?.post {
                mMediaPlayer = ExoPlayer.Builder(mController!!.getPlayerContext()).build()
                mMediaPlayer?.removeListener(this@XVideoPlayer)
                mMediaPlayer?.addListener(this@XVideoPlayer)
                val mediaItem = MediaItem.fromUri(mController!!.getURL())
                mMediaPlayer?.setMediaItem(mediaItem)
                mMediaPlayer?.prepare()
                mMediaPlayer?.setVideoSurface(surface)
                // Reported through mHandler so the controller runs on the thread that called
                // prepare, not the worker.
                mHandler?.post { mController!!.onPrepareAsync() }
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "setUp", e)
        }
    }

    fun start() {
        mMediaHandler?.post { mMediaPlayer?.play() }
    }

    fun pause() {
        mMediaHandler?.post { mMediaPlayer?.pause() }
    }

    /**
     * seek is a fraction of the duration, read on the worker when the task runs: duration 60000 ms
     * and seek 0.25 give 15000 ms.
     */
    fun seekTo(seek: Float) {
        mMediaHandler?.post {
            val duration = getDuration()
            val msec = duration * seek
            LogUtils.d(TAG, "seekTo, $duration, $seek, $msec")
            mMediaPlayer?.seekTo(msec.toLong())
        }
    }

    fun getPosition(): Long {
        return mMediaPlayer?.currentPosition ?: 0
    }

    fun getDuration(): Long {
        return mMediaPlayer?.duration ?: 0
    }

    fun getBufferedPercentage(): Int {
        return mMediaPlayer?.bufferedPercentage ?: 0
    }

    val isPlaying: Boolean
        get() = mMediaPlayer?.isPlaying ?: false

    fun startProgress() {
        // Removing any pending message first keeps a single progress loop, so repeated calls don't
        // speed up reporting.
        pauseProgress()
        mMediaHandler?.sendEmptyMessage(WHAT_PROGRESS)
    }

    fun pauseProgress() {
        mMediaHandler?.removeMessages(WHAT_PROGRESS)
    }

    /**
     * Does nothing unless a worker exists. References are captured before the fields are nulled,
     * so the queued cleanup frees these objects even if prepare replaces the fields meanwhile.
     * Nulling mMediaHandler makes later start, pause and seek calls no-ops.
     */
    fun release() {
        pauseProgress()
        if (null != mMediaHandler && null != mHandlerThread) {
            val mediaPlayer = mMediaPlayer
            val handlerThread = mHandlerThread
            val surface = mSurface
            val surfaceTexture = mSurfaceTexture
            // With the texture cleared, the next onSurfaceTextureAvailable takes the prepare
            // branch.
            mSurfaceTexture = null
            mSurface = null
            mMediaHandler?.post {
                // The player may have been built after release was called, by a task queued
                // ahead of this one.
                val player = mediaPlayer ?: mMediaPlayer
                player?.setVideoSurface(null)
                player?.release()
                // Clears the field only if it still holds this player, so a player from a newer
                // prepare keeps its reference.
                if (mMediaPlayer === player) mMediaPlayer = null
                surface?.release()
                surfaceTexture?.release()
                // Quit discards messages still queued on this thread, so nothing posted after this
                // task runs.
                handlerThread?.quit()
            }
            mMediaPlayer = null
            mMediaHandler = null
            mHandlerThread = null
        }
    }

    // Reports playback and buffering progress every 150 ms while running
    private val mProgressCallback = Handler.Callback { msg ->
        if (msg.what == WHAT_PROGRESS) {
            val position = getPosition().toFloat()
            val duration = getDuration().toFloat()
            val bufferedPercentage = getBufferedPercentage().toFloat()
            // Position 30000 and duration 120000 give 0.25; a zero duration gives 0, and results
            // are clamped to 0..1.
            val progress = (if (duration > 0f) position / duration else 0f).coerceAtLeast(0f).coerceAtMost(1f)
            // Scales 0..100 to 0..1, so 40 becomes 0.4.
            val bufferedUpdate = (bufferedPercentage / 100f).coerceAtLeast(0f).coerceAtMost(1f)
            mController?.onProgress(progress)
            mController?.onBufferingUpdate(bufferedUpdate)
            // Reschedules itself; only pauseProgress or release stops the loop.
            mMediaHandler?.sendEmptyMessageDelayed(WHAT_PROGRESS, 150)
        }
        true
    }

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        LogUtils.d(TAG, "onVideoSizeChanged")
        mController?.let {
            it.onVideoSizeChanged(width, height)
        }
    }

    /**
     * The player was built on the worker, so its callbacks arrive there and are posted to
     * mHandler.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        LogUtils.d(TAG, "onVideoSizeChanged, ${videoSize.width}, ${videoSize.height}")
        mHandler?.post {
            mController?.onVideoSizeChanged(videoSize.width, videoSize.height)
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        LogUtils.d(TAG, "onIsLoadingChanged, $isLoading")
        // Loading maps to onPrepareAsync and idle loading to onPrepared; STATE_READY also sends
        // onPrepared, so the controller can get it more than once.
        if (isLoading) {
            mHandler?.post {
                mController?.onPrepareAsync()
            }
        } else {
            mHandler?.post {
                mController?.onPrepared()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        LogUtils.d(TAG, "onIsPlayingChanged, $isPlaying")
    }

    override fun onPlayerError(error: PlaybackException) {
        LogUtils.w(TAG, "onPlayerError", error)
        mHandler?.post {
            // The PlaybackException error code goes in what; extra is always 0.
            mController?.onError(error.errorCode, 0)
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        LogUtils.w(TAG, "onPlayerErrorChanged", error)
    }

    override fun onPlaybackStateChanged(state: Int) {
        LogUtils.d(TAG, "onPlaybackStateChanged, $state")
        if (state == Player.STATE_IDLE) {
            LogUtils.d(TAG, "Idle")
        } else if (state == Player.STATE_READY) {
            mHandler?.post {
                mController?.onPrepared()
            }
        } else if (state == Player.STATE_ENDED) {
            mHandler?.post {
                mController?.onCompletion()
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        LogUtils.d(
            TAG,
            "onPositionDiscontinuity, ${oldPosition.positionMs}, ${newPosition.positionMs}, $reason"
        )
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        LogUtils.d(TAG, "onSurfaceTextureAvailable: " + surface.hashCode())
        // Only the first texture starts playback; while one is kept, it is put back on the
        // controller's view instead.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface
            prepare()
        } else {
            mController?.getTextureView()?.setSurfaceTexture(mSurfaceTexture!!)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        LogUtils.d(TAG, "onSurfaceTextureSizeChanged: " + surface.hashCode())
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogUtils.d(TAG, "onSurfaceTextureDestroyed: " + surface.hashCode())
        // Returning false keeps TextureView from releasing the texture, so it can be reattached
        // above; release frees it on the worker.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
