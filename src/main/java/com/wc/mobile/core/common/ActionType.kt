/*
 * Lists the allowed int action codes, which IntDef checks at compile time. Null is -1 and More is
 * 0.
 */
package com.wc.mobile.core.common

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    ActionType.More,
    ActionType.Null,
    ActionType.Like,
    ActionType.Collect,
    ActionType.Delete,
    ActionType.Comment,
    ActionType.Draft)
/**
 * SOURCE retention drops the annotation after compilation.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ActionType {
    companion object {
        const val More = 0
        const val Null = -1
        const val Like = 1
        const val Collect = 2
        const val Delete = 3
        const val Comment = 4
        const val Draft = 5
    }
}
