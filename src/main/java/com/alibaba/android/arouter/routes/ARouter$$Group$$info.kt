/*
 * Fills ARouter's path map with group "info": seven activity routes and one provider route. Each
 * entry is keyed by the same path it stores, so a path lookup gives back a RouteMeta naming the
 * class to start or, for the provider, to create.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.info.RouterPath
import com.wc.mobile.info.ServiceInfoImpl
import com.wc.mobile.info.activity.*

// The paths of the group "info".
class `ARouter$$Group$$info` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Each put replaces any entry already under that path, so two constants with equal text
        // would leave only the later class.
        atlas[RouterPath.INFO_PUBLISH] = RouteMeta.build(RouteType.ACTIVITY, ActInfoPublish::class.java, RouterPath.INFO_PUBLISH, "info", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.INFO_SHOW] = RouteMeta.build(RouteType.ACTIVITY, ActInfoShow::class.java, RouterPath.INFO_SHOW, "info", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.INFO_DRAFT] = RouteMeta.build(RouteType.ACTIVITY, ActInfoDraft::class.java, RouterPath.INFO_DRAFT, "info", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.INFO_PREVIEW_MEDIA] = RouteMeta.build(RouteType.ACTIVITY, ActPreviewMedia::class.java, RouterPath.INFO_PREVIEW_MEDIA, "info", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.INFO_RECORD] = RouteMeta.build(RouteType.ACTIVITY, ActInfoRecord::class.java, RouterPath.INFO_RECORD, "info", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.INFO_LIST_INDEX] = RouteMeta.build(RouteType.ACTIVITY, ActInfoListIndex::class.java, RouterPath.INFO_LIST_INDEX, "info", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.INFO_SEARCH] = RouteMeta.build(RouteType.ACTIVITY, ActInfoSearch::class.java, RouterPath.INFO_SEARCH, "info", null, -1, Int.MIN_VALUE)
        // A provider route: ARouter makes an instance of ServiceInfoImpl rather than starting it,
        // and the providers table lists the same class under the ServiceInfo interface name.
        atlas[ServiceInfo.ROUTE] = RouteMeta.build(RouteType.PROVIDER, ServiceInfoImpl::class.java, ServiceInfo.ROUTE, "info", null, -1, Int.MIN_VALUE)
    }
}
