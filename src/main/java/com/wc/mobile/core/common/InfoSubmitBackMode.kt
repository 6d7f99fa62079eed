/*
 * Codes Home (1) and LastPage (-1), kept only in source like the other annotation classes here.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** InfoSubmitBackMode */
@Retention(AnnotationRetention.SOURCE)
annotation class InfoSubmitBackMode {
    companion object {
        const val Home = 1
        const val LastPage = -1
    }
}
