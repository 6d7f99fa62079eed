/*
 * Wraps CommonApiManager requests in cold flows moved onto the IO dispatcher, so callers can
 * collect on any thread while the network work runs off it. Nothing is requested until a flow is
 * collected, and each flow emits exactly one value or ends with the exception thrown by the call.
 */
package com.wc.mobile.core.common

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataAd
import com.wc.mobile.core.data.DataVersion
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object CommonApi {

    fun uploadMedia(
        scope: String,
        file: File,
        listener: OnUploadListener? = null
    ): Flow<String> {
        return flow {
            emit(CommonApiManager.uploadMedia(scope, file, listener))
        }.flowOn(Dispatchers.IO)
    }

    // forceNet 为 false 且已有缓存时直接使用缓存的版本信息
    fun fetchVersion(appId: String, forceNet: Boolean = true): Flow<DataVersion> {
        return flow {
            val appData = AppData
            val version = appData.version
            if (!forceNet && version != null) {
                emit(version)
            } else {
                val response = CommonApiManager.appversion(appId)
                val data = response.catchData() as DataVersion
                // Saving the result in AppData is what later calls with forceNet false read back
                // instead of asking the network.
                appData.version = data
                emit(data)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun fetchAd(siteId: Int): Flow<DataAd?> {
        return flow {
            emit(CommonApiManager.advertiseOfferPopup(siteId).catchData())
        }.flowOn(Dispatchers.IO)
    }
}
