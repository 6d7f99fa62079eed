/*
 * Gives ARouter the four provider routes keyed by interface class name, so a lookup by type such
 * as ServiceSite::class.java finds its implementation. The same RouteMeta values also appear in
 * each group's path map, under the ROUTE path.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.core.service.ServiceMessage
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.info.ServiceInfoImpl
import com.wc.mobile.message.ServiceMessageImpl
import com.wc.mobile.user.ServiceUserImpl
import com.wc.mobile.site.ServiceSiteImpl
import com.alibaba.android.arouter.facade.template.IProviderGroup

// The services of the app, by the name of the interface that callers navigate to.
class `ARouter$$Providers$$app` : IProviderGroup {
    /**
     * Each stored group is the one whose class also lists that path: "site", "info", "user" and
     * "message".
     */
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        // Order of puts is free here, since each interface name is a distinct key.
        providers[ServiceSite::class.java.name] = RouteMeta.build(RouteType.PROVIDER, ServiceSiteImpl::class.java, ServiceSite.ROUTE, "site", null, -1, Int.MIN_VALUE)
        providers[ServiceInfo::class.java.name] = RouteMeta.build(RouteType.PROVIDER, ServiceInfoImpl::class.java, ServiceInfo.ROUTE, "info", null, -1, Int.MIN_VALUE)
        providers[ServiceUser::class.java.name] = RouteMeta.build(RouteType.PROVIDER, ServiceUserImpl::class.java, ServiceUser.ROUTE, "user", null, -1, Int.MIN_VALUE)
        providers[ServiceMessage::class.java.name] = RouteMeta.build(RouteType.PROVIDER, ServiceMessageImpl::class.java, ServiceMessage.ROUTE, "message", null, -1, Int.MIN_VALUE)
    }
}
