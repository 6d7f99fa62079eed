/*
 * Implements ServiceSite by handing each routing call to Router and the theme list fetch to
 * Api.themList. Other modules can then reach this module's screens and data through the interface
 * alone.
 */
package com.wc.mobile.site

import android.content.Context
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.core.service.ServiceSite

class ServiceSiteImpl : ServiceSite {
    override fun init(context: Context?) {
        super.init(context)
    }

    override fun routerSiteList(from: String) = Router.siteList(from)

    override fun routerSiteThemeList(spaceId: Int, spaceName: String) = Router.themeList(spaceId, spaceName)

    /**
     * Unlike the other routing methods, this returns the result of XRouter.get() rather than the
     * XRouter.
     */
    override fun routerGeoList(code: Int, name: String) = Router.siteGeoList(code, name)

    /**
     * themeCode is non-null here, so Router always adds THEME_CODE.
     */
    override fun routerThemeClassify(themeCode: String, parentClass: DataClassify?) =
        Router.themeClassify(themeCode, parentClass)

    override fun getSiteThemeList(siteId: Int) = Api.themList(siteId = siteId)
}
