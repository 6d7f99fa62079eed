/*
 * List relation tags: 2 for collect, 3 for like and 4 for browse history. These values differ from
 * OperType for the same names.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 关系标签 2收藏列表 3点赞列表 4浏览记录 */
@Retention(AnnotationRetention.SOURCE)
annotation class Relation {
    companion object {
        const val Collect = 2
        const val Like = 3
        const val Browse = 4
    }
}
