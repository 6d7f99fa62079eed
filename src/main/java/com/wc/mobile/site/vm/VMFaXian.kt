/*
 * Fetches the current site's applications from Api and publishes them as LiveData, reporting
 * loading, error and hide states through the base view model. An event with the city code and a
 * non-null argument triggers a reload.
 */
package com.wc.mobile.site.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataCityApp
import com.wc.mobile.site.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMFaXian : XViewModel() {
    /**
     * Starts as an empty list, so observers get a non-null value before any fetch finishes.
     */
    private val _list: MutableLiveData<List<DataCityApp>> = MutableLiveData(ArrayList())
    val  list: LiveData<List<DataCityApp>> = _list

    fun cityAppList() {
        launchSupervisor {
            // Throws if no site is set.
            val city = AppData.site!!
            Api.cityAppList(city.id).onStart {
                postUiLoading(XUiLoading.Refresh)
            }.catch {
                postUiError(it)
            }.collectLatest {
                postUiHide()
                // A null response or null applications keeps the previous list.
                it?.applications?.let { items ->
                    // The site's own app shows the site avatar as its logo
                    items.firstOrNull { app -> app.isMy }?.let { app ->
                        app.logo_url = city.avatar_url
                    }
                    _list.postValue(items)
                }
            }
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        if (e.code == AppCommon.CODE_CITY && e.arg0 != null) {
            cityAppList()
        }
    }
}
