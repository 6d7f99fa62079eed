/*
 * Integer codes for message types, checked only in source, since the annotation is not kept after
 * compilation.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** InfoMessageType */
@Retention(AnnotationRetention.SOURCE)
annotation class InfoMessageType {
    companion object {
        const val Mine = 2
        const val Collect = 3
        const val Like = 4
    }
}
