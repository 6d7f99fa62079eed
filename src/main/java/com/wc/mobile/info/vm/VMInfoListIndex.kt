/*
 * Builds the tab list for the info index screen from the application code. Every list ends with
 * Hot.
 */
package com.wc.mobile.info.vm

import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.data.InfoQueryMethod
import com.wc.mobile.widget.XViewModel

open class VMInfoListIndex: XViewModel() {
    var mTabList = mutableListOf<InfoQueryMethod>()
    var mApplicationName = ""
    var mApplicationCode = ""

    /**
     * Clears the list first, so calling this again rebuilds the tabs without duplicating them.
     */
    fun initTab() {
        mTabList.clear()
        if (mApplicationCode.isIdleTheme() || mApplicationCode.isRentalsTheme()) {
            mTabList.add(InfoQueryMethod.Idle)
        } else {
            // Throws if AppData.site is null, so this branch needs a site loaded first.
            mTabList.add(InfoQueryMethod.NewestCustom(AppData.site!!.siteName))
        }
        mTabList.add(InfoQueryMethod.Hot)
    }
}
