/*
 * Callbacks through which XVideoPlayer gets its context, URL and view, and reports progress,
 * buffering, state changes and errors.
 */
package com.wc.mobile.info.view

import android.content.Context
import android.view.TextureView

interface XVideoPlayerController {

    fun getPlayerContext(): Context
    fun getURL(): String
    fun getTextureView(): TextureView?

    fun onProgress(progress: Float)
    fun onBufferingUpdate(progress: Float)

    fun onPrepareAsync()
    fun onPrepared()
    fun onStart()
    fun onPause()
    fun onSeekTo(seek: Float)
    fun onSeekComplete()
    fun onCompletion()
    fun onInfo(what: Int, extra: Int)
    /**
     * XVideoPlayer passes the playback error code as what and 0 as extra.
     */
    fun onError(what: Int, extra: Int)
    fun onRelease()

    fun onVideoSizeChanged(width: Int, height: Int)
}
