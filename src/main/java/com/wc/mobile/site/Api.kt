/*
 * Exposes city, footprint, app, theme and label endpoints of ApiManager as cold flows. Each
 * function builds a flow that, on every collection, calls one ApiManager method, passes its result
 * through catchData and emits it once. flowOn(Dispatchers.IO) moves that call off the collector's
 * dispatcher, so collectors may stay on the main thread. The last function returns the same label
 * result directly from a suspend call instead of a flow.
 */
package com.wc.mobile.site

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataCityAppSites
import com.wc.mobile.core.data.DataClassifyAll
import com.wc.mobile.core.data.DataClassifyLabelAll
import com.wc.mobile.core.data.DataSiteThems
import com.wc.mobile.core.data.DataSites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object Api {

    /**
     * 城市列表
     */
    fun cityList(name: String = "", current: Int = 1, size: Int = 30) = flow {
        // Nothing is requested until the flow is collected, and collecting it twice repeats the
        // request.
        emit(ApiManager.cityList(name, current, size).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 城市足印查询
     */
    fun cityFtprtQuery(userId: Int) = flow {
        emit(ApiManager.cityFtprtQuery(userId).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 城市足印提交
     */
    fun cityFtprtSubmit(siteId: Int) = flow {
        emit(ApiManager.cityFtprtSubmit(siteId).catchData())
    }.flowOn(Dispatchers.IO)


    fun cityGeoList(id: Int) = flow {
        emit(ApiManager.cityGeoList(id).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 当前定位城市
     */
    fun cityLocation(longitude: Double, latitude: Double) = flow {
        emit(ApiManager.cityLocation(longitude, latitude).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 城市APP列表
     */
    fun cityAppList(siteId: Int) = flow {
        emit(ApiManager.cityAppList(siteId).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 专题列表
     */
    fun themList(siteId: Int) = flow {
        emit(ApiManager.siteThemList(siteId).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 专题分类
     */
    fun themeClassifyList(themeCode: Array<String>, parentId: Array<Int>? = null, name: String? = null) = flow {
        // themeCode is required, while parentId and name default to null and are forwarded
        // unchanged.
        emit(ApiManager.themeClassifyList(theme_code = themeCode, parent_id = parentId, name = name).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * 专题分类标签
     */
    fun themeClassifyLabelList(classifyId: Array<Int>, current: Int = 1) = flow {
        emit(ApiManager.themeClassifyLabelList(classify_id = classifyId, current = current).catchData())
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike themeClassifyLabelList, this applies no dispatcher switch, so the request runs in
     * whatever coroutine context calls it.
     */
    suspend fun fetchThemeClassifyLabelList(classifyId: Array<Int>, current: Int = 1) =
        ApiManager.themeClassifyLabelList(
            classify_id = classifyId,
            current = current
        ).catchData()

}
