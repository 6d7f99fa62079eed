/*
 * Fills ARouter's path map with group "site": an activity route, a fragment route and the provider
 * route for ServiceSite.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.site.RouterPath
import com.wc.mobile.site.ServiceSiteImpl
import com.wc.mobile.site.activity.ActSiteList
import com.wc.mobile.site.dialog.DialogGeoList

// The paths of the group "site".
class `ARouter$$Group$$site` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas[RouterPath.SITE_LIST] = RouteMeta.build(RouteType.ACTIVITY, ActSiteList::class.java, RouterPath.SITE_LIST, "site", null, -1, Int.MIN_VALUE)
        // As a FRAGMENT route, navigation here gives back a new DialogGeoList instance for the
        // caller to show, rather than starting anything.
        atlas[RouterPath.SITE_GEO_LIST] = RouteMeta.build(RouteType.FRAGMENT, DialogGeoList::class.java, RouterPath.SITE_GEO_LIST, "site", null, -1, Int.MIN_VALUE)
        // Also listed in the providers table under the ServiceSite interface name.
        atlas[ServiceSite.ROUTE] = RouteMeta.build(RouteType.PROVIDER, ServiceSiteImpl::class.java, ServiceSite.ROUTE, "site", null, -1, Int.MIN_VALUE)
    }
}
