/*
 * Cold flow that sends one info operation per collection and emits its catchData result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 信息操作
 */
fun infoOpt(contentId: Int, operType: Int, isOperate: Int) = flow {
    emit(ApiManager.infoOpt(contentId, operType, isOperate).catchData())
}
