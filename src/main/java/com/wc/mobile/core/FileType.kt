/*
 * IntDef media kinds numbered 2 to 4; 0 and 1 are not valid types.
 */
package com.wc.mobile.core

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(FileType.IMAGE, FileType.VIDEO, FileType.AUDIO)
annotation class FileType {
    companion object {
        const val IMAGE = 2
        const val VIDEO = 3
        const val AUDIO = 4
    }
}
