/*
 * Reports events to the server through ApiManager, running the network call on the IO dispatcher.
 * A single report that throws or is refused is inserted into the DaoEvent table so it is not lost.
 * A batch report first merges XASMSManager.mCommonMap into each event's extras, then deletes those
 * events from the table only if the server accepts them.
 */
package com.calravio.xasms

import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object Api {

    /**
     * Suspends the caller until the response is handled; if mDataBase is null, a failed event is
     * dropped.
     */
    suspend infix fun report(event : DataEvent) {
        flow<ApiResponse<Any>> {
            emit(ApiManager.report(event))
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.d(TAG, "report error")
                XASMSManager.mDataBase?.DaoEvent()?.insert(event)
            }
            .collectLatest {
                // A report the server refuses is saved as well, for the next batch.
                if (it.success()) LogUtils.d(TAG,"report ok") else XASMSManager.mDataBase?.DaoEvent()?.insert(event)
            }
    }

    fun batchReport(events : List<DataEvent>) {
        XASMSManager.mScope.launch {
            flow<ApiResponse<Any>> {
                events.forEach {event ->
                    if (event.extras == null) {
                        event.extras = mutableMapOf()
                    }
                    // Common entries overwrite keys of the same name already in extras.
                    event.extras?.putAll(XASMSManager.mCommonMap)
                }
                emit(ApiManager.batchReport(events))
            }.flowOn(Dispatchers.IO)
                .catch {
                    LogUtils.d(TAG, "batchReport error")
                }
                .collectLatest {
                    // Deleted only after the batch succeeds; on error or refusal the events stay stored.
                    if (it.success()) XASMSManager.mDataBase?.DaoEvent()?.deletes(events)
                }
        }

    }


}
