/*
 * Server version info, checked against the installed app to decide whether an update exists,
 * whether it is forced, and which hint text to show.
 */
package com.wc.mobile.core.data

import com.wc.mobile.core.ApiContents
import com.wc.mobile.resource.R
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.StringUtils

class DataVersion {
    val cur_ver_name: String = ""
    val desc: String = ""
    val package_name: String = ""
    val update_time: String = ""
    var cur_ver_code = 0
        private set
    var min_ver_code = 0
        private set
    var _is_alpha = false
        private set

    /**
     * This is never forced in debug API mode. It is forced when the installed code is below
     * min_ver_code, or when the code differs from cur_ver_code and the release isn't alpha. For
     * example, with min 10 and cur 12, installed 11 gives true and installed 12 gives false.
     */
    val isForceUpdate: Boolean get() {
        if(ApiContents.debugApiMode != 0) {
            return false
        }

        val curAppVersion = AppUtils.getAppVersionCode()
        if(curAppVersion < min_ver_code) {
            return true
        }

        return curAppVersion != cur_ver_code && !_is_alpha
    }

    /**
     * Compares version names, not codes; an empty cur_ver_name always means no update.
     */
    fun hasUpdate(): Boolean {
        return if(cur_ver_name.isEmpty()) false else cur_ver_name != AppUtils.getAppVersionName()
    }

    val versionHint: String get() = run {
        if (!hasUpdate()) {
            StringUtils.getString(R.string.tip_version_cur_new)
        } else {
            StringUtils.getString(R.string.tip_version_update_new, cur_ver_name)
        }
    }
}
