package com.wc.mobile.core

import android.graphics.Bitmap
import android.graphics.Color
import backend.Backend
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** J13: uploads through FileTask and the backend's presigned storage, and downloads. */
@RunWith(RobolectricTestRunner::class)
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

    private fun image(name: String): File = File(cache, name).apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun anImageUploadsAndItsKeyReadsBackTheBytes() {
        val file = image("photo.png")
        val data = DataFile().buildImage(file.path, 40, 30, 0)
        data.startUpload()

        waitUntil { data.key.isNotEmpty() && data.getState() == FileTaskState.DONE }
        assertArrayEquals(file.readBytes(), backend.file(data.key))
    }

    @Test
    fun anUploadTheBackendCannotTakeFails() {
        val data = DataFile().buildImage(image("lost.png").path, 40, 30, 0)
        backend.stop()
        data.startUpload()

        waitUntil { data.isUploadingError() }
        assertTrue(data.key.isEmpty())
    }

    @Test
    fun aDownloadWritesTheFile() {
        val target = File(cache, "app.apk")
        var state = FileTaskState.IDLE
        object : FileTask() {
            override fun getState() = state
            override fun getDownloadUrl() = backend.url + "v2/storage/" + Backend.APK_KEY
            override fun getDownloadPath() = target.path
            override fun onState(newState: Int) {
                state = newState
            }
        }.startDownload()

        waitUntil { state == FileTaskState.DONE }
        assertArrayEquals(backend.file(Backend.APK_KEY), target.readBytes())
    }

    @Test
    fun aDownloadOfAKeyNeverStoredFails() {
        var state = FileTaskState.IDLE
        object : FileTask() {
            override fun getState() = state
            override fun getDownloadUrl() = backend.url + "v2/storage/info/never-uploaded.png"
            override fun getDownloadPath() = File(cache, "never.png").path
            override fun onState(newState: Int) {
                state = newState
            }
        }.startDownload()

        waitUntil { state == FileTaskState.DONE || state == FileTaskState.ERROR }
        assertEquals(FileTaskState.ERROR, state)
    }
}
