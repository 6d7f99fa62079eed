/*
 * String media categories, the kind of value uploadMedia takes as its scope; because the
 * annotation is source-only, any String still compiles wherever it is applied.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 媒体类型 */
@Retention(AnnotationRetention.SOURCE)
annotation class MediaScope {
    companion object {
        const val Application = "application"
        const val Site = "site"
        const val Avatar = "avatar"
        const val Theme = "theme"
        const val Comment = "comment"
        const val Complaint = "complaint"
        const val Chat = "chat"
        const val UniversalContent = "universal_content"
        const val Reply = "reply"
    }
}
