/*
 * Drives a city picker: it loads a paged city list grouped by pinyin, runs keyword search, and
 * locates the device with Huawei fused location to work out the current city. Results go out
 * through the LiveData fields, which the screen observes, while loading and error states go
 * through the XViewModel helpers. init() loads the first page and starts locating at the same
 * time. cityFtprtSubmit sends a chosen city to a different place depending on mFrom. onDispose
 * releases the location callback and client.
 */
package com.wc.mobile.site.vm

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.location.lite.common.util.LocationUtil
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.DataSiteGroup
import com.wc.mobile.core.data.DataSites
import com.wc.mobile.core.data.toDataSiteGroup
import com.wc.mobile.core.data.toDataSiteGroups
import com.wc.mobile.resource.R
import com.wc.mobile.site.Api
import com.wc.mobile.site.LocationState
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.PermissionUtils
import com.calravio.core.utils.Utils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class VMSiteList : XViewModel() {
    /**
     * Holds either a DataSite (a city was found) or a LocationState object (any other outcome), so
     * observers must check the type.
     */
    val locationState: MutableLiveData<Any?> = MutableLiveData(null)
    val list: MutableLiveData<List<Any>?> = MutableLiveData(null)
    val listMore: MutableLiveData<List<Any>?> = MutableLiveData(null)
    val searchList: MutableLiveData<List<DataSite>> = MutableLiveData(arrayListOf())
    val locationChange = MutableLiveData<DataSite?>(null)
    /**
     * Setting a keyword here starts a search; a StateFlow ignores a value equal to the current
     * one, so setting the same keyword twice does not query again.
     */
    val _searchFlow = MutableStateFlow<String?>(null)

    var mFrom: String = ""
    /**
     * Page number of the last loaded page. Refresh resets it to 1, and load-more raises it before
     * the request and lowers it again on failure, so a retry asks for the same page.
     */
    var current: Int = 1
    init {
        // flatMapLatest cancels the running search when the keyword changes. A failed search is
        // only logged: the inner flow ends without emitting, so searchList keeps its previous
        // results.
        launchSupervisor {
            // 使用flatMapLatest取消前一个请求
            _searchFlow
                .flatMapLatest { searchKeyword ->
                    if (searchKeyword.isNullOrBlank()) {
                        // 空关键字直接清空结果，不发起网络请求
                        flow { emit(null) }
                    } else {
                        // 非空关键字发起新请求（前一个请求会自动被取消）
                        Api.cityList(searchKeyword).catch {
                            LogUtils.e(TAG, "cityList search failed", it)
                        }
                    }
                }
                .collectLatest { searchBean ->
                    if (searchBean == null) {
                        // 取消搜索或空关键字，清空结果
                        searchList.postValue(arrayListOf())
                    } else {
                        // 搜索成功
                        searchList.postValue(searchBean.sites ?: listOf())
                    }
                }
        }
    }

    /**
     * Only City is unwrapped to its site; every other state is posted as the state object itself.
     */
    private fun setLocationState(state: LocationState) {
        LogUtils.d(TAG, "setLocationState, $state")
        when {
            state is LocationState.City -> {
                locationState.postValue(state.city)
            }
            else -> locationState.postValue(state)
        }
    }

    /**
     * The list refresh and the location lookup run independently; neither waits for the other.
     */
    fun init() {
        cityList(XUiLoading.Refresh)
        getLocationCity()
    }

    /**
     * Posts LocationClosed, NoPermissions or Location at once; after Location, a City or NotFound
     * state arrives later from the location callback.
     */
    fun getLocationCity() {
        LogUtils.d(TAG, "getLocationCity")
        
        // 1. 判断系统定位是否开启
        if (!LocationUtil.isLocationEnabled(Utils.getApp())) {
            setLocationState(LocationState.LocationClosed())
            return
        }
        
        // 2. 判断APP定位权限是否开启
        if (!PermissionUtils.isGranted(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) {
            setLocationState(LocationState.NoPermissions())
            return
        }
        
        // 3. 开启华为定位
        setLocationState(LocationState.Location)
        startLocation()
    }

    fun cityList(loadingType: XUiLoading) {
        launchSupervisor {
            if (loadingType.isLoadMore()) {
                current ++
                Api.cityList(current = current).onStart {
                    postUiLoading(loadingType)
                }.catch {
                    current --
                    postUiError(it)
                }.collectLatest { data ->
                    postUiHide()
                    // Flattens groups into one row list, each pinyin header followed by its sites;
                    // for example, groups A[a1,a2] and B[b1] become A, a1, a2, B, b1.
                    val sortList = arrayListOf<Any>()
                    data?.sites?.toDataSiteGroups()?.forEach { group ->
                        sortList.add(group.pinyin)
                        sortList.addAll(group.list)
                    }
                    listMore.postValue(sortList)
                }
            } else {
                current = 1
                // The footprint query emits null on failure, so a failed footprint query never
                // stops the main list from showing.
                val lastFlow = if (AppData.isLogin){
                    Api.cityFtprtQuery(AppData.userId).catch {
                        LogUtils.e(TAG, "cityFtprtQuery failed", it)
                        emit(null)
                    }
                } else {
                    // A single null emission keeps combine able to emit when there is no logged-in
                    // user.
                    flow<DataSites?> { emit(null) }
                }
                val allFlow = Api.cityList(current = current)
                allFlow.onStart {
                    postUiLoading(loadingType)
                }.catch {
                    postUiError(it)
                }.combine(lastFlow) { allData, lastFtprt ->
                    val sortList = arrayListOf<DataSiteGroup>()
                    allData?.sites?.toDataSiteGroups()?.let {
                        sortList.addAll(it)
                    }
                    lastFtprt?.sites?.toDataSiteGroup()?.let {
                        // The footprint group is put at index 0 so it comes before the
                        // alphabetical groups.
                        sortList.add(0, it)
                    }
                    sortList
                }.collectLatest { data ->
                    postUiHide()
                    val sortList = arrayListOf<Any>()
                    data.forEach { group ->
                        sortList.add(group.pinyin)
                        sortList.addAll(group.list)
                    }
                    list.postValue(sortList)
                }
            }
        }
    }

    private fun cityLocation(longitude: Double, latitude: Double) {
        launchSupervisor {
            Api.cityLocation(longitude, latitude).onStart {

            }.catch {
                // A failed lookup is treated the same as finding no city.
                setLocationState(LocationState.NotFound())
            }.collectLatest {
                val site = it?.site
                // Accepts only a site with a positive id that passes isSite() and has status 2,
                // the same status cityFtprtSubmit requires.
                if (site != null
                    && site.id > 0
                    && site.isSite()
                    && site.status == 2
                ) {
                    // 找到城市
                    setLocationState(LocationState.City(site))

                    val oldSite = AppData.site
                    // Fires only when a city was already stored and differs from the located one;
                    // with no stored city, nothing is posted.
                    if (oldSite != null && oldSite.id != site.id) {
                        // 如果APP之前已存在城市
                        locationChange.postValue(site)
                    }
                } else {
                    // 未找到城市
                    setLocationState(LocationState.NotFound())
                }
            }
        }
    }

    /**
     * 城市选择，选择成功后回调ok
     */
    fun cityFtprtSubmit(city: DataSite, ok: () -> Unit) {
        LogUtils.i(TAG, "cityFtprtSubmit, from: $mFrom, city: ${city.siteName}")

        // Any city with a status other than 2 is refused with a toast and ok is not called.
        if (city.status != 2) {
            showToast(R.string.toast_city_not_open)
            return
        }

        // 软件首次启动后，选择了城市后先直接把城市存入APP，不会走接口
        if (mFrom == "/app/start") {
            AppData.site = city
            CommonRouter.main().offAll()
            ok.invoke()
            return
        }

        // 只用来返回选择的城市，不走选城接口
        if (mFrom == "/site/geo/list" || mFrom == "/them/list") {
            postEvent(AppCommon.CODE_CITY_BY_CHECK, city)
            ok.invoke()
            return
        }

        // Without login there is nothing to submit, so the city is only broadcast.
        if (!AppData.isLogin){
            postEvent(AppCommon.CODE_CITY, city)
            ok.invoke()
            return
        }

        launchSupervisor {
            // ok runs only after the server call succeeds; on failure the error is posted and ok
            // is never invoked.
            Api.cityFtprtSubmit(city.id).onStart {
                postUiLoading(XUiLoading.Dialog())
            }.catch {
                postUiError(it)
            }.collectLatest {
                postEvent(AppCommon.CODE_CITY, city)
                ok.invoke()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    // 华为定位
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    private fun startLocation() {
        // Created on first use and then reused until onDispose clears it.
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(Utils.getApp())
        }
        // Removes the previous callback before replacing it, so repeated calls to getLocationCity
        // leave only one listener.
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // Unregisters itself after the first result, which matches numUpdates = 1.
                fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
                // Only the first reported location is used; a null or empty result becomes
                // NotFound.
                locationResult?.locations?.firstOrNull()?.let {
                    cityLocation(it.longitude, it.latitude)
                } ?: run {
                    setLocationState(LocationState.NotFound())
                }
            }
        }
        // Results are delivered on the main looper.
        val locationRequest = fusedLocationProviderClient?.requestLocationUpdates(
            LocationRequest().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                numUpdates = 1
            },
            locationCallback,
            Looper.getMainLooper()
        )
        // Success here only means the request was registered; the position itself arrives in
        // onLocationResult.
        locationRequest?.addOnSuccessListener {
            LogUtils.d(TAG, "startLocation api success")
        }?.addOnFailureListener {
            LogUtils.d(TAG, "startLocation api fail")
            setLocationState(LocationState.NotFound())
        }
    }

    /**
     * Removing the callback before nulling the client ensures no result arrives after disposal.
     */
    fun onDispose() {
        locationCallback?.also {
            fusedLocationProviderClient?.removeLocationUpdates(it)
            locationCallback = null
        }
        fusedLocationProviderClient = null
    }
}
