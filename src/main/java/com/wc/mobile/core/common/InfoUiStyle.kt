/*
 * Span display style codes 1 to 3, plus three Float width-to-height ratios for media spans: 0.75,
 * 1 and 1.5.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 不同的span展示样式 */
@Retention(AnnotationRetention.SOURCE)
annotation class InfoUiStyle {
    companion object {
        const val Text = 1
        const val Space = 2
        const val Media = 3
        // media 的宽高比
        const val MediaRatio075 = 0.75f
        const val MediaRatio1 = 1f
        const val MediaRatio15 = 1.5f
    }
}
