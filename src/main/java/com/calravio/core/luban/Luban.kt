package com.calravio.core.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Image compression in the manner of Luban: each image is scaled down by a sample size picked from
 * its sides, turned upright from its EXIF orientation and written as a JPEG of quality 60 into the
 * target folder. Files of at most 100 KB are returned as they are.
 *
 * Luban.with(context).load(file).setTargetDir(dir).setRenameListener { name }.get()
 */
class Luban private constructor(private val builder: Builder) {

    companion object {
        private const val IGNORE_SIZE_KB = 100
        private const val QUALITY = 60

        @JvmStatic
        fun with(context: Context): Builder {
            return Builder(context)
        }
    }

    /**
     * Gives the name of the compressed file from the source path.
     */
    fun interface OnRenameListener {
        fun rename(filePath: String): String
    }

    class Builder internal constructor(private val context: Context) {
        internal val files = mutableListOf<File>()
        internal var targetDir: String? = null
        internal var renameListener: OnRenameListener? = null

        fun load(file: File?): Builder {
            file?.let { files.add(it) }
            return this
        }

        fun setTargetDir(targetDir: String): Builder {
            this.targetDir = targetDir
            return this
        }

        fun setRenameListener(listener: OnRenameListener): Builder {
            this.renameListener = listener
            return this
        }

        /**
         * Compresses every loaded file on the calling thread, in load order.
         */
        @Throws(IOException::class)
        fun get(): List<File> {
            return Luban(this).compressAll(context)
        }
    }

    private fun compressAll(context: Context): List<File> {
        return builder.files.map { compress(context, it) }
    }

    private fun compress(context: Context, source: File): File {
        if (source.length() <= IGNORE_SIZE_KB * 1024L) {
            return source
        }
        val dir = File(builder.targetDir ?: File(context.cacheDir, "luban_disk_cache").absolutePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val name = builder.renameListener?.rename(source.absolutePath)
            ?: "${System.currentTimeMillis()}${(Math.random() * 1000).toInt()}.jpg"
        val target = File(dir, name)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(source.absolutePath, options)
        options.inSampleSize = computeSize(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(source.absolutePath, options)
            ?: throw IOException("can not decode ${source.absolutePath}")

        val degree = readDegree(source)
        if (degree != 0) {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (rotated != bitmap) {
                bitmap.recycle()
            }
            bitmap = rotated
        }

        // The bitmap is fully decoded before writing, so the target may be the source itself.
        FileOutputStream(target).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it)
        }
        bitmap.recycle()
        return target
    }

    /**
     * Sample size from the sides, e.g. 4000x3000 gives 2 and 1080x1920 gives 1; long, narrow
     * images are scaled so the short side is at most 1280.
     */
    private fun computeSize(width: Int, height: Int): Int {
        val srcWidth = if (width % 2 == 1) width + 1 else width
        val srcHeight = if (height % 2 == 1) height + 1 else height
        val longSide = max(srcWidth, srcHeight)
        val shortSide = min(srcWidth, srcHeight)
        if (longSide <= 0) {
            return 1
        }
        val scale = shortSide.toFloat() / longSide
        return if (scale <= 1 && scale > 0.5625) {
            when {
                longSide < 1664 -> 1
                longSide < 4990 -> 2
                longSide in 4991..10239 -> 4
                else -> if (longSide / 1280 == 0) 1 else longSide / 1280
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            if (longSide / 1280 == 0) 1 else longSide / 1280
        } else {
            ceil(longSide / (1280.0 / scale)).toInt()
        }
    }

    private fun readDegree(file: File): Int {
        return try {
            when (ExifInterface(file.absolutePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    }
}
