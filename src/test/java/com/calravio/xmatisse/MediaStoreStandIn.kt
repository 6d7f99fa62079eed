package com.calravio.xmatisse

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore.MediaColumns
import com.calravio.xmatisse.internal.utils.PermissionUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The device's media store (a device part Robolectric lacks): the files added here, as a
 * MediaStore query answers them, newest first.
 */
class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private val rows = ArrayList<Map<String, Any>>()

        /** Installs it, empty, with the app's access to the media granted. */
        fun install() {
            rows.clear()
            Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create("media")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.getPermissions())
        }

        /** A PNG of [width] x [height] in the app's cache, added as the newest image. */
        fun addImage(name: String, width: Int = 64, height: Int = 48): File =
            File(RuntimeEnvironment.getApplication().cacheDir, name).also { file ->
                file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                add(file, "image/png", width, height, 0)
            }

        /** A video file (its bytes are not read) added as the newest. */
        fun addVideo(name: String, durationMs: Long): File =
            File(RuntimeEnvironment.getApplication().cacheDir, name).also { file ->
                file.writeBytes(ByteArray(1024))
                add(file, "video/mp4", 1280, 720, durationMs)
            }

        private fun add(file: File, mime: String, width: Int, height: Int, duration: Long) {
            rows.add(0, mapOf(
                MediaColumns.MIME_TYPE to mime, MediaColumns.DATA to file.absolutePath, MediaColumns.SIZE to file.length(),
                MediaColumns.WIDTH to width, MediaColumns.HEIGHT to height, MediaColumns.DURATION to duration,
                MediaColumns.ORIENTATION to 0,
            ))
        }
    }
}
