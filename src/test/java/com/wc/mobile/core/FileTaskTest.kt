/*
 * Tests uploads and downloads through FileTask against the backend replacement's storage, with
 * native graphics so bitmaps are really encoded and decoded. Each upload test builds a file in the
 * app's cache, wraps it in a DataFile and calls startUpload. It then waits on the task's state
 * before comparing what the backend holds under the resulting key. The video test needs ffmpeg on
 * the machine to make its input. The download test subclasses FileTask directly, giving it the
 * URL, the target path and a state callback that the test polls.
 */
package com.wc.mobile.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import backend.Backend
import com.google.gson.Gson
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataFileMetaData
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import kotlin.random.Random

/** J13: uploads through FileTask and the backend's presigned storage; images compressed, videos transcoded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileTaskTest {
    private lateinit var backend: Backend
    private val cache: File get() = RuntimeEnvironment.getApplication().cacheDir

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /**
     * A 40 by 30 solid blue PNG, small enough that the first test finds its bytes stored
     * unchanged.
     */
    private fun image(name: String): File = File(cache, name).apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun anImageUploadsAndItsKeyReadsBackTheBytes() {
        val file = image("photo.png")
        val data = DataFile().buildImage(file.path, 40, 30, 0)
        data.startUpload()

        // Waits for a key as well as DONE, because backend.file reads by that key.
        waitUntil { data.key.isNotEmpty() && data.getState() == FileTaskState.DONE }
        assertArrayEquals(file.readBytes(), backend.file(data.key))
    }

    @Test
    fun anUploadTheBackendCannotTakeFails() {
        val data = DataFile().buildImage(image("lost.png").path, 40, 30, 0)
        // With the backend stopped first, the upload has nothing to reach.
        backend.stop()
        data.startUpload()

        waitUntil { data.isUploadingError() }
        // On failure the key stays empty.
        assertTrue(data.key.isEmpty())
    }

    @Test
    fun anImageOver100KbUploadsCompressed() {
        val file = File(cache, "big.png")
        val random = Random(7)
        // Random opaque pixels (alpha forced to 255) compress badly, so 700 by 700 gives a PNG
        // over 100 KB; seed 7 makes it the same on every run.
        val bitmap = Bitmap.createBitmap(IntArray(700 * 700) { random.nextInt() or (0xFF shl 24) }, 700, 700, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 100 * 1024)
        val data = DataFile().buildImage(file.path, 700, 700, 0)
        data.startUpload()

        waitUntil { data.getState() == FileTaskState.DONE }
        val uploaded = backend.file(data.key)!!
        // The stored file must be smaller than the original and still decode as an image.
        assertTrue(uploaded.size < file.length())
        assertNotNull(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size))
    }

    @Test
    fun aVideoUploadsTranscodedWithItsThumbnailAndDuration() {
        // Over 3 MB, so it is transcoded; the device's decoder would give its first frame.
        val file = File(cache, "clip.mp4")
        // Noise that changes on every frame, encoded as mpeg4 at quality 1, keeps a one-second
        // 640x360 clip over the 3 MB mark.
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc2=s=640x360:d=1,noise=alls=30:allf=t",
            "-c:v", "mpeg4", "-q:v", "1", file.path).inheritIO().start().waitFor()
        assertTrue(file.length() > 3 * 1024 * 1024)
        // Registers a frame at time 0 with Robolectric's metadata retriever, from which the
        // thumbnail can be made.
        ShadowMediaMetadataRetriever.addFrame(file.path, 0, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888))
        val data = DataFile().buildVideo(file.path, 1000, 640, 360, 0)
        data.startUpload()

        // Allows 60 seconds for transcoding instead of the default 20.
        waitUntil(60) { data.getState() == FileTaskState.DONE }
        assertTrue(backend.file(data.key)!!.size < file.length())
        // metadata is a JSON string; its thumbnail field is a storage key that must also have been
        // uploaded.
        val metadata = Gson().fromJson(data.metadata, DataFileMetaData::class.java)
        assertNotNull(backend.file(metadata.thumbnail))
        assertEquals(1000L, metadata.duration)
    }

    @Test
    fun aDownloadOfAKeyNeverStoredFails() {
        // Starts at IDLE; only onState writes it, and the wait below polls it.
        var state = FileTaskState.IDLE
        object : FileTask() {
            override fun getState() = state
            /**
             * A key that no upload wrote, so the backend has no file for it.
             */
            override fun getDownloadUrl() = backend.url + "v2/storage/info/never-uploaded.png"
            override fun getDownloadPath() = File(cache, "never.png").path
            override fun onState(newState: Int) {
                state = newState
            }
        }.startDownload()

        // Waits for either end state, so a download that succeeds ends the wait and fails the
        // assertion instead of timing out.
        waitUntil { state == FileTaskState.DONE || state == FileTaskState.ERROR }
        assertEquals(FileTaskState.ERROR, state)
    }
}
