/*
 * Holds the selected site as LiveData, seeded from AppData.site at construction; on a city event
 * that carries a site, it stores that site in AppData and publishes it to observers.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.widget.XViewModel

/**
 * Construction throws if AppData.site returns null.
 */
class VMHomeIndex : XViewModel() {

    //地理位置
    private val _city = MutableLiveData(AppData.site!!)
    val city: LiveData<DataSite> = _city

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        //城市切换
        if (e.code == AppCommon.CODE_CITY && e.arg0 != null) {
            AppData.site = (e.arg0 as DataSite)
            _city.value = e.arg0 as DataSite
        }
    }

}
