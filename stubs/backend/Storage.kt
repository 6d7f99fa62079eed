// Stand-in for the app's backend, a server that can't be had here (used by the tests and the
// start command): the file storage behind the presigned uploads and every media key (API.md #2, #6).
package backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal fun Backend.installStorage() {
    files[Backend.APK_KEY] = seedApk()

    // The app sends If-None-Match: *, so a key that is taken is refused.
    route("PUT", "v2/storage/{key...}") { call ->
        val key = call.vars.getValue("key")
        if (call.headers.getFirst("If-None-Match")?.trim() == "*" && key in files) {
            return@route Reply(412, "text/plain", "key exists: $key".toByteArray())
        }
        files[key] = call.body
        Reply(200, "text/plain", ByteArray(0))
    }

    // An unknown key (a seeded avatar or logo) is answered with the placeholder image.
    route("GET", "v2/storage/{key...}") { call ->
        val key = call.vars.getValue("key")
        val bytes = files[key] ?: return@route Reply(200, "image/png", PLACEHOLDER_PNG)
        Reply(200, contentType(key), bytes)
    }
}

internal const val PLACEHOLDER_WIDTH = 32
internal const val PLACEHOLDER_HEIGHT = 24

/** A grey RGB PNG of [PLACEHOLDER_WIDTH] x [PLACEHOLDER_HEIGHT]. */
internal val PLACEHOLDER_PNG: ByteArray = run {
    val pixels = ByteArrayOutputStream()
    DeflaterOutputStream(pixels).use { z ->
        repeat(PLACEHOLDER_HEIGHT) {
            z.write(0) // filter: none
            repeat(PLACEHOLDER_WIDTH * 3) { z.write(0xC8) }
        }
    }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    fun chunk(type: String, body: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(body) }
        data.writeInt(body.size)
        data.write(type.toByteArray())
        data.write(body)
        data.writeInt(crc.value.toInt())
    }
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    val header = ByteArrayOutputStream().also {
        DataOutputStream(it).apply {
            writeInt(PLACEHOLDER_WIDTH)
            writeInt(PLACEHOLDER_HEIGHT)
            write(byteArrayOf(8, 2, 0, 0, 0)) // 8 bits, RGB, deflate, no filter method, no interlace
        }
    }
    chunk("IHDR", header.toByteArray())
    chunk("IDAT", pixels.toByteArray())
    chunk("IEND", ByteArray(0))
    out.toByteArray()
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
