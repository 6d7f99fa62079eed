/*
 * Integer article status codes from 0 to 7, covering draft, the review stages and a machine review
 * failure; the source-only annotation marks Int values meant to hold them.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 文章状态 */
@Retention(AnnotationRetention.SOURCE)
annotation class InfoStatus {
    companion object {
        const val Unspecified = 0
        const val Unknown = 1
        const val Draft = 2
        const val ReviewPending = 3
        const val ReviewUnder = 4
        const val ReviewFailed = 5
        const val ReviewPass = 6
        const val MachineReviewFailed = 7
    }
}
