/*
 * A cold flow: each collection sends the delete request for id and emits the result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 删除
 */
public fun infoDelete(id: Int) = flow {
    emit(ApiManager.infoDelete(id).catchData())
}
