/*
 * Wraps ApiManager message calls as cold flows that emit one result each, run on the IO
 * dispatcher. The category flow requests page 1 of each category's messages, attaches the first
 * message, drops categories without one, and orders the rest by push time, newest first.
 */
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
        val mList = ApiManager.cityMsgClassList().catchData() as DataNoticeClassAll?
        val list = mList?.categories as MutableList<DataNoticeClass>?
        list?.apply {
            forEach {
                // One request per category, made one after another.
                val noticeAll = ApiManager.cityMsgList(it.application_code, 1).catchData() as DataNoticeAll?
                it.notice = noticeAll?.messages?.firstOrNull()
                it.notice?.formatContent()
            }
            removeAll { it.notice == null }
            // Null push times sort last.
            if (size > 1) sortByDescending { it.notice?.push_time?.seconds }
        }
        // Emits null when categories are null.
        emit(list)
    }.flowOn(Dispatchers.IO)

    fun cityMsgList(applicationCode: String, current: Int = 1) = flow {
        val mList = ApiManager.cityMsgList(applicationCode, current).catchData() as DataNoticeAll?
        emit(mList?.messages)
    }.flowOn(Dispatchers.IO)

    fun cityMsgRead(applicationCode: String, all: Boolean) = flow {
        val cityMsgRead = ApiManager.cityMsgRead(applicationCode, all).catchData()
        emit(cityMsgRead)
    }.flowOn(Dispatchers.IO)
}
