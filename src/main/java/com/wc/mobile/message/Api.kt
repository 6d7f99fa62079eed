package com.wc.mobile.message

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataNotice
import com.wc.mobile.core.data.DataNoticeAll
import com.wc.mobile.core.data.DataNoticeClass
import com.wc.mobile.core.data.DataNoticeClassAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object Api {
    fun cityMsgClassList() = flow {
        val mList = catchData(ApiManager.cityMsgClassList()) as DataNoticeClassAll?
        val list = mList?.categories as MutableList<DataNoticeClass>?
        list?.apply {
            forEach {
                // One request per category, in sequence; only the first message of page 1 is kept
                // as its preview.
                val noticeAll = catchData(ApiManager.cityMsgList(it.application_code, 1)) as DataNoticeAll?
                it.notice = noticeAll?.messages?.firstOrNull()
                it.notice?.formatContent()
            }
            // Drops categories whose message request failed or came back empty.
            removeAll { it.notice == null }
            // Newest first; a null push_time sorts last.
            if (size > 1) sortByDescending { it.notice?.push_time?.seconds }
        }
        // Emits null when the category request fails.
        emit(list)
    }.flowOn(Dispatchers.IO)

    fun cityMsgList(applicationCode: String, current: Int = 1) = flow {
        val mList = catchData(ApiManager.cityMsgList(applicationCode, current)) as DataNoticeAll?
        emit(mList?.messages)
    }.flowOn(Dispatchers.IO)

    fun cityMsgRead(applicationCode: String, all: Boolean) = flow {
        val cityMsgRead = catchData(ApiManager.cityMsgRead(applicationCode, all))
        emit(cityMsgRead)
    }.flowOn(Dispatchers.IO)
}
