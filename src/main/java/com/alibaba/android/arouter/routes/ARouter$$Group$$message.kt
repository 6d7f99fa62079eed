/*
 * Fills ARouter's path map with group "message", which holds only the provider route for
 * ServiceMessage.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.core.service.ServiceMessage
import com.wc.mobile.message.ServiceMessageImpl

// The paths of the group "message".
class `ARouter$$Group$$message` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The same RouteMeta is listed in the providers table under the ServiceMessage interface
        // name, for lookup by type.
        atlas[ServiceMessage.ROUTE] = RouteMeta.build(RouteType.PROVIDER, ServiceMessageImpl::class.java, ServiceMessage.ROUTE, "message", null, -1, Int.MIN_VALUE)
    }
}
