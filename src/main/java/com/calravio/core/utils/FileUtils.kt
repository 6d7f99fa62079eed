/*
 * Passes three file calls through to AndroidUtilCode's FileUtils unchanged, with @JvmStatic so
 * Java can call them as static methods.
 */
package com.calravio.core.utils

import java.io.File

/**
 * AndroidUtilCode's FileUtils, named here for the Java callers.
 */
object FileUtils {
    @JvmStatic
    fun isFileExists(filePath: String?): Boolean = com.blankj.utilcode.util.FileUtils.isFileExists(filePath)

    @JvmStatic
    fun delete(filePath: String?): Boolean = com.blankj.utilcode.util.FileUtils.delete(filePath)

    @JvmStatic
    fun createOrExistsFile(file: File?): Boolean = com.blankj.utilcode.util.FileUtils.createOrExistsFile(file)
}
