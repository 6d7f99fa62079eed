/*
 * Int states of a file task's lifecycle, numbered 0 to 4. The source-retained IntDef lets lint
 * flag other ints where FileTaskState annotates a value.
 */
package com.wc.mobile.core

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(FileTaskState.IDLE, FileTaskState.DONE, FileTaskState.ERROR, FileTaskState.EXECUTING, FileTaskState.DELETE)
annotation class FileTaskState {
    companion object {
        const val IDLE = 0//未执行
        const val EXECUTING = 1//执行中
        const val DONE = 2//成功
        const val ERROR = 3//失败
        const val DELETE = 4//删除
    }
}
