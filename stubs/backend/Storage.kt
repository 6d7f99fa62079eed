// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the file storage behind the presigned uploads and every media key (API.md #2, #6).
package backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

internal fun Backend.installStorage() {
    files[Backend.APK_KEY] = seedApk()

    // The app sends If-None-Match: *, so a key that is taken is refused.
    route("PUT", "v2/storage/{key...}") { call ->
        val key = call.vars.getValue("key")
        if (call.headers["If-None-Match"]?.trim() == "*" && key in files) {
            return@route Reply(412, "text/plain", "key exists: $key".toByteArray())
        }
        files[key] = call.body
        Reply(200, "text/plain", ByteArray(0))
    }

    // A key that was never stored is not found.
    route("GET", "v2/storage/{key...}") { call ->
        val key = call.vars.getValue("key")
        val bytes = files[key] ?: return@route Reply(404, "text/plain", "no such key: $key".toByteArray())
        Reply(200, contentType(key), bytes)
    }
}

internal const val PLACEHOLDER_WIDTH = 32
internal const val PLACEHOLDER_HEIGHT = 24

/** A grey RGB PNG of [PLACEHOLDER_WIDTH] x [PLACEHOLDER_HEIGHT]. */
internal val PLACEHOLDER_PNG: ByteArray = run {
    val image = BufferedImage(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT, BufferedImage.TYPE_INT_RGB)
    repeat(PLACEHOLDER_HEIGHT) { y -> repeat(PLACEHOLDER_WIDTH) { x -> image.setRGB(x, y, 0xC8C8C8) } }
    ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** The seeded download of the version record: a small zip, as an APK is. */
private fun seedApk(): ByteArray {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use {
        it.putNextEntry(ZipEntry("AndroidManifest.xml"))
        it.write("<manifest package=\"${Backend.APP_ID}\"/>".toByteArray())
        it.closeEntry()
    }
    return out.toByteArray()
}

private val CONTENT_TYPES = mapOf(
    "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif",
    "webp" to "image/webp", "bmp" to "image/bmp",
    "mp4" to "video/mp4", "m4v" to "video/mp4", "mov" to "video/quicktime", "3gp" to "video/3gpp",
    "webm" to "video/webm", "mkv" to "video/x-matroska", "ts" to "video/mp2t", "avi" to "video/x-msvideo",
    "aac" to "audio/aac", "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "wav" to "audio/wav", "amr" to "audio/amr",
    "apk" to "application/vnd.android.package-archive", "json" to "application/json", "txt" to "text/plain",
)

internal fun contentType(key: String): String =
    CONTENT_TYPES[key.substringAfterLast('.', "").lowercase()] ?: "application/octet-stream"
