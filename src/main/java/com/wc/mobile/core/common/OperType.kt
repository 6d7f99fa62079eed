/*
 * Integer codes for click operations: Collect 3, Like 4 and Comment 5. Collect and Like share
 * their values with InfoMessageType.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 点击操作类型 */
@Retention(AnnotationRetention.SOURCE)
annotation class OperType {
    companion object {
        const val Collect = 3
        const val Like = 4
        const val Comment = 5
    }
}
