/*
 * Resolves the device position to a site and loads the geo areas of a selected city, publishing
 * results through LiveData. getLocationGeo checks location services and permissions before
 * startLocation requests one high-accuracy fix; the callback passes the coordinates to
 * geoLocation, which asks Api.cityLocation for a site and turns the answer into a LocationState.
 * Separately, onEvent stores a newly chosen city code and name and calls cityGeoList to fetch that
 * city's areas. The location client and callback are shared between startLocation and onDispose,
 * which unregisters them.
 */
package com.wc.mobile.site.vm

import android.Manifest
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.location.lite.common.util.LocationUtil
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.resource.R
import com.wc.mobile.site.Api
import com.wc.mobile.site.LocationState
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.PermissionUtils
import com.calravio.core.utils.Utils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMGeoList : XViewModel() {
    // Code of the currently selected city
    var mCityCode: Int = 0
    /**
     * Holds the DataSite taken from a City state, or the LocationState object itself for every
     * other outcome, hence the Any? type.
     */
    val locationState = MutableLiveData<Any?>(null)
    val cityName = MutableLiveData<String?>(null)
    val list = MutableLiveData<List<DataSite>?>(null)
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    fun setCityName(name: String) {
        cityName.postValue(name)
    }

    fun setLocationState(state: LocationState) {
        LogUtils.d(TAG, "setLocationState, $state")
        // City states are unwrapped so observers receive the site directly; postValue lets this
        // run from any thread.
        if (state is LocationState.City) locationState.postValue(state.city!!)
        else locationState.postValue(state)
    }

    /**
     * Disabled location services are reported before missing permissions; only when both checks
     * pass does the state become Location and a fix get requested.
     */
    fun getLocationGeo() {
        LogUtils.d(TAG, "getLocationCity")
        if (!LocationUtil.isLocationEnabled(Utils.getApp())) {
            setLocationState(LocationState.LocationClosed())
            return
        }
        if (!PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            setLocationState(LocationState.NoPermissions(subTitleStringRes = R.string.not_found_area_from_location))
            return
        }
        setLocationState(LocationState.Location)
        startLocation()
    }

    fun cityGeoList() {
        // A code of zero or below means no city has been chosen yet, so no request is made.
        if (mCityCode <= 0) return
        launchSupervisor {
            Api.cityGeoList(mCityCode)
                .onStart { postUiLoading(XUiLoading.Page) }
                .catch { error ->
                    postUiError(error)
                }.collectLatest { data ->
                    if (data?.geo_areas.isNullOrEmpty()) {
                        list.postValue(ArrayList())
                        postUiNull()
                    } else {
                        postUiHide()
                        list.postValue(data?.geo_areas)
                    }
                }
        }
    }

    /**
     * Only a returned site with id above zero becomes a City state; a missing site, id of zero or
     * less, or a failed request all end in NotFound.
     */
    private fun geoLocation(longitude: Double, latitude: Double) {
        launchSupervisor {
            Api.cityLocation(
                longitude, latitude
            ).onStart { }
                .catch {
                    // Uses NotFound's default texts, unlike the two not-found-from-location
                    // branches below.
                    setLocationState(LocationState.NotFound())
                }.collectLatest { data ->
                    data?.site?.let {
                        if (it.id > 0) {
                            setLocationState(LocationState.City(it))
                        } else {
                            setLocationState(
                                LocationState.NotFound(
                                    R.string.not_found_area,
                                    subTitleStringRes = R.string.not_found_area_from_current_location
                                )
                            )
                        }
                    } ?: run {
                        setLocationState(
                            LocationState.NotFound(
                                R.string.not_found_area,
                                subTitleStringRes = R.string.not_found_area_from_current_location
                            )
                        )
                    }
                }
        }
    }

    private fun startLocation() {
        // Created once on first use and reused until onDispose clears it.
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(Utils.getApp())
        }
        // Unregisters the previous callback before replacing it, so repeated calls do not leave an
        // older request delivering results.
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // The callback removes itself after its first result, in addition to the request
                // asking for a single update.
                fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
                // Only the first location is used; a null or empty result falls through to
                // NotFound.
                val lastLocation = locationResult?.locations?.firstOrNull()
                lastLocation?.let { loc ->
                    val cLat = loc.longitude
                    val cLng = loc.latitude
                    // Passes the location's longitude first and latitude second, matching
                    // geoLocation's parameter order.
                    geoLocation(cLat, cLng)
                } ?: run {
                    setLocationState(
                        LocationState.NotFound(
                            R.string.not_found_area,
                            subTitleStringRes = R.string.not_found_area_from_current_location
                        )
                    )
                }
            }
        }
        fusedLocationProviderClient?.run {
            requestLocationUpdates(
                LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    numUpdates = 1
                },
                locationCallback,
                Looper.getMainLooper()
            )?.addOnSuccessListener { locations ->
                LogUtils.d(TAG, "startLocation api success")
            }?.addOnFailureListener {
                LogUtils.d(TAG, "startLocation api fail")
                // Covers the request itself failing to start; in that case no callback result
                // arrives.
                setLocationState(LocationState.NotFound())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Releases pending location updates; a later startLocation builds a fresh client.
     */
    fun onDispose() {
        if (locationCallback != null) {
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
            locationCallback = null
        }
        fusedLocationProviderClient = null
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        // Only city-check events carrying a DataSite are handled, and choosing the same city code
        // again changes nothing and triggers no reload.
        if (e.code == AppCommon.CODE_CITY_BY_CHECK && e.arg0 is DataSite) {
            val site = e.arg0 as DataSite
            if (site.city_code!! != mCityCode) {
                mCityCode = site.city_code!!
                setCityName(site.siteName)
                cityGeoList()
            }
        }
    }
}
