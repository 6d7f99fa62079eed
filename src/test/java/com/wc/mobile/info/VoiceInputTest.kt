/*
 * Records a voice clip in the publish editor and plays it back; before each test a user is signed
 * in and RECORD_AUDIO is granted. The test opens the editor and its audio input fragment. It holds
 * the record button with a down touch and releases it once the timer reads 2s. It then checks the
 * audio element the editor gained, registers that file with the media player shadow, and plays it
 * through AudioPlay while collecting the states it reports.
 */
package com.wc.mobile.info

import com.wc.mobile.siteOf
import android.Manifest
import android.view.MotionEvent
import android.view.View
import backend.Backend
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.getDuration
import com.wc.mobile.login
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.xinput.AudioPlay
import com.wc.mobile.widget.xinput.XInputAudio
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * J37: a held recording becomes an audio element of the editor, which plays. The recorder and
 * the player are Robolectric's stand-ins for the device: the states and the file are checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // room for the rows above the 800 px panel the recorder opens in
class VoiceInputTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.site = siteOf("杭州")
        login()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /**
     * Builds a touch at (0, 0) with the given action, so the button sees a press on down and a
     * release on up.
     */
    private fun View.touch(action: Int) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    @Test
    fun aRecordingHeldOverASecondIsAnAudioElementThatPlays() {
        val editor = openEditor()
        waitUntil { editor.findViewById<View>(R.id.et_text) != null }
        editor.requireViewById<View>(com.wc.mobile.widget.R.id.action_audio).performClick()
        lateinit var input: XInputAudio
        waitUntil { editor.supportFragmentManager.fragments.filterIsInstance<XInputAudio>().singleOrNull()?.also { input = it }?.view != null }

        input.mBinding.btnRecord.touch(MotionEvent.ACTION_DOWN)
        // Holding until the timer reads 2s makes the recording longer than a second.
        waitUntil { input.mBinding.textTime.text == "2s" }
        input.mBinding.btnRecord.touch(MotionEvent.ACTION_UP)

        // Waits for an audio element to appear; after that, exactly one element is expected.
        waitUntil { editor.mLayoutElements.getElements().any { it.media_file?.isAudio() == true } }
        val audio = editor.mLayoutElements.getElements().single().media_file!!
        assertTrue(audio.path.endsWith(".aac") && File(audio.path).exists())
        assertTrue(audio.getDuration() >= 2000)

        // Registers a 2000 ms duration for the recorded path with the player shadow, so that
        // playing this file can proceed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        val states = mutableListOf<Int>()
        // Collects every state the shared player reports from here on.
        AudioPlay.instance.addListener { state, _ -> states += state }
        waitUntil { editor.findViewById<View>(R.id.duration) != null }
        (editor.requireViewById<View>(R.id.duration).parent as View).performClick()
        // The tap on the row that holds the duration view must lead to a PLAYING state.
        waitUntil { AudioPlay.PLAYING in states }
    }
}
