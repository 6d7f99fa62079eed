package com.calravio.core

import android.os.Environment
import com.calravio.core.utils.Utils
import java.io.File

/**
 * Folders under the app's own storage: the external app folders when storage is mounted, else the
 * internal ones. Paths have no trailing separator, so callers add File.separator.
 */
object CoreConstants {
    @JvmField
    val DIRECTORY_CACHE: String = (Utils.getApp().externalCacheDir ?: Utils.getApp().cacheDir).absolutePath

    @JvmField
    val DIRECTORY_DOWNLOAD: String = appDirectory(Environment.DIRECTORY_DOWNLOADS)

    @JvmField
    val DIRECTORY_MUSIC: String = appDirectory(Environment.DIRECTORY_MUSIC)

    private fun appDirectory(type: String): String {
        val app = Utils.getApp()
        // getExternalFilesDir creates the folder; the internal one is created here.
        val dir = app.getExternalFilesDir(type) ?: File(app.filesDir, type).apply { mkdirs() }
        return dir.absolutePath
    }
}
