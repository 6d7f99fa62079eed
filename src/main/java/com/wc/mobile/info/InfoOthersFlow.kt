/*
 * Cold flow: each collection requests one page of info for otherId and emits its catchData result
 * once.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 他人主页信息数据流
 */
fun infoOthers(messageType: Int,otherId: Int,applicationCode:String?,themeCode:String?,spaceId:Int?,status:Array<Int>?,current:Int,size:Int) = flow {
    // All arguments pass through unchanged, and unlike the other flows, empty strings are not
    // turned into null here.
    emit((
        ApiManager.infoOthers(
            messageType,
            otherId,
            applicationCode,
            themeCode,
            spaceId,
            status,
            current,
            size
        )).catchData())
}
