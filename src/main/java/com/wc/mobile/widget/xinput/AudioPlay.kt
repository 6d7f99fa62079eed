/*
 * Plays one audio URL at a time with a MediaPlayer and reports each state change, along with the
 * URL, to registered listeners. play sets LOADING and the prepared callback moves to PLAYING.
 * stop, completion or an error move to INVALID or ERROR and release the player, so every new play
 * builds a fresh MediaPlayer. A shared instance is available through the companion.
 */
package com.wc.mobile.widget.xinput

import android.media.MediaPlayer

import com.calravio.core.utils.LogUtils

class AudioPlay : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    private var mPlayer: MediaPlayer? = null
    private var state = INVALID

    var url = ""

    private val listeners = mutableListOf<((Int, String) -> Unit)>()

    fun addListener(listener: ((Int, String) -> Unit)) {
        // Matching is by equality, so the same listener reference passed twice is registered only
        // once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun removeListener(listener: ((Int, String) -> Unit)) {
        listeners.remove(listener)
    }

    fun removeListeners(listeners: List<((Int, String) -> Unit)>) {
        this.listeners.removeAll(listeners)
    }

    fun play(url: String) {
        // This works as a toggle. Calling it with the URL that is already LOADING, PLAYING or
        // ERROR only stops it, while any other URL stops the current one and starts the new one.
        if (url.isNotEmpty() && url == this.url && state != INVALID) {
            stop()
        } else {
            stop()
            this.url = url
            play()
        }
    }

    fun stop() {
        mPlayer?.stop()
        updateState(INVALID)
        onDispose()
    }

    /**
     * Any exception from setDataSource or prepareAsync switches the state to ERROR and releases
     * the player.
     */
    private fun play() = try {
        updateState(LOADING)
        if (mPlayer == null) {
            mPlayer = MediaPlayer()
        }
        mPlayer?.setOnPreparedListener(this)
        mPlayer?.setOnCompletionListener(this)
        mPlayer?.setOnErrorListener(this)
        mPlayer?.setDataSource(url)
        mPlayer?.prepareAsync()
    } catch (e: Exception) {
        LogUtils.w("AudioPlayState", "play", e)
        updateState(ERROR)
        onDispose()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        updateState(PLAYING)
        mPlayer?.start()
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        updateState(INVALID)
        onDispose()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        updateState(ERROR)
        onDispose()
        return false
    }

    fun onDispose() {
        mPlayer?.release()
        mPlayer = null
    }

    private fun updateState(state: Int) {
        this.state = state
        // Listeners run synchronously, in registration order, on whatever thread changed the
        // state.
        listeners.forEach {
            it.invoke(state, url)
        }
    }

    companion object {
        const val INVALID = 0
        const val LOADING = 1
        const val PLAYING = 2
        const val ERROR = 3

        @Volatile
        private var INSTANCE: AudioPlay? = null

        val instance: AudioPlay
            get() =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: AudioPlay().also { INSTANCE = it }
                }

    }
}
