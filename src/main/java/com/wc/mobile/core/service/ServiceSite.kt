/*
 * Defines the site service as an ARouter provider that builds navigation targets for site, theme,
 * geo and classify screens and streams a site's theme list as a Flow.
 */
package com.wc.mobile.core.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.core.data.DataSiteThems
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.flow.Flow

/**
 * Only routerSiteList promises a non-null XRouter, and routerGeoList returns Any?.
 */
interface ServiceSite : IProvider {


    /**
     * 跳路由: 空间列表
     */
    fun routerSiteList(from:String):XRouter

    /**
     * 跳路由: 主题列表
     */
    fun routerSiteThemeList(spaceId: Int, spaceName: String):XRouter?

    fun routerGeoList(code: Int, name: String): Any?

    fun routerThemeClassify(themeCode: String, parentClass: DataClassify?):XRouter?

    /**
     * 空间主题列表
     */
    fun getSiteThemeList(siteId: Int): Flow<DataSiteThems?>

    /**
     * The default only logs, so implementers may leave init out.
     */
    override fun init(context: Context?) {
        LogUtils.d("ServiceSite, init")
    }

    companion object {
        const val ROUTE = "/site/service"
    }
}
