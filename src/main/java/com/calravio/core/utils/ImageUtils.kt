/*
 * Passes four bitmap calls through to AndroidUtilCode's ImageUtils unchanged, static for Java
 * callers.
 */
package com.calravio.core.utils

import android.graphics.Bitmap

/**
 * AndroidUtilCode's ImageUtils, named here for the Java callers.
 */
object ImageUtils {
    /**
     * recycle tells the library whether to recycle src after saving; the Boolean tells whether the
     * save succeeded.
     */
    @JvmStatic
    fun save(src: Bitmap?, filePath: String?, format: Bitmap.CompressFormat?, recycle: Boolean): Boolean =
        com.blankj.utilcode.util.ImageUtils.save(src, filePath, format, recycle)

    @JvmStatic
    fun getBitmap(filePath: String?): Bitmap? = com.blankj.utilcode.util.ImageUtils.getBitmap(filePath)

    /**
     * Decodes data from offset, scaled toward maxWidth by maxHeight by the library.
     */
    @JvmStatic
    fun getBitmap(data: ByteArray?, offset: Int, maxWidth: Int, maxHeight: Int): Bitmap? =
        com.blankj.utilcode.util.ImageUtils.getBitmap(data, offset, maxWidth, maxHeight)

    @JvmStatic
    fun toRound(src: Bitmap?): Bitmap? = com.blankj.utilcode.util.ImageUtils.toRound(src)
}
