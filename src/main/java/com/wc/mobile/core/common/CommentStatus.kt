/*
 * Gives comment review states fixed Int codes 2 through 6. SOURCE retention keeps the annotation
 * itself out of compiled output.
 */
package com.wc.mobile.core.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**评论状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CommentStatus {
    companion object {
        const val ReviewPending = 2//2：等待(进入待审核)
        const val ReviewUnder = 3//3：审核中
        const val ReviewFailed = 4//4：审核失败
        const val ReviewPass = 5//5：审核通过
        const val MachineReviewFailed = 6//6：机审失败
    }
}
