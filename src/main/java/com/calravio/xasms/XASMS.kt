/*
 * Public entry point for event tracking. Init stores the context and fills the common fields
 * (device id, platform, app name and version). These fields are then added to every reported event
 * before the context and url go to XASMSManager. onEvent drops blank keys and hands a new
 * DataEvent to XASMSManager.sendEvent; page start and end are onEvent calls with fixed keys. Call
 * init first so the common fields exist when events are sent.
 */
package com.calravio.xasms

import android.content.Context
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.DeviceUtils
import com.calravio.core.utils.LogUtils

object XASMS {

    internal var mContext: Context? = null

    fun init(context: Context, url: String) {
        mContext = context
        // Filled before XASMSManager.init so they are ready for its first sends.
        XASMSManager.mCommonMap["deviceId"] = DeviceUtils.getUniqueDeviceId()
        XASMSManager.mCommonMap["deviceId-platform"] = "android"
        XASMSManager.mCommonMap["product"] = AppUtils.getAppName()
        XASMSManager.mCommonMap["product-version"] = AppUtils.getAppVersionName()
        LogUtils.d(TAG, "init: ${XASMSManager.mCommonMap}")
        XASMSManager.init(context, url)
    }

    fun onEvent(
        key: String,
        name: String = "",
        value: String? = null,
        extras: Map<String, String>? = null
    ) {
        if (key.isEmpty()) {
            LogUtils.w(TAG, "onEvent error, key is empty")
            return
        }
        XASMSManager.sendEvent(DataEvent().init(key, name, value, extras))
    }

    fun onPageStart(name: String) {
        // The page name goes in the name field; value and extras stay null.
        onEvent(CommonKey.APP_PAGE_START,name)
    }

    fun onPageEnd(name: String) {
        onEvent(CommonKey.APP_PAGE_END,name)
    }


    // 杀死进程
    fun onKillProcess() {

    }
}
