/*
 * A cold flow that sends one comment operation request, passing the four integer codes through
 * unchanged, and emits its result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 评论 操作
 */
public fun infoCmntOpt(
    resourceId: Int, resourceType: Int,
    operType: Int, isOperate: Int,
) = flow {
    emit(
        ApiManager.infoCmntOpt(
            resource_id = resourceId,
            resource_type = resourceType,
            oper_type = operType,
            is_operate = isOperate,
        ).catchData()
    )
}
