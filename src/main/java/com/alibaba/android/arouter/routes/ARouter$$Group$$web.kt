/*
 * Fills ARouter's path map with group "web": one activity route to ActWebInternal, whose path is
 * kept in the core CommonRouterPath.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.core.common.CommonRouterPath
import com.wc.mobile.user.activity.ActWebInternal

// The paths of the group "web".
class `ARouter$$Group$$web` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The activity class lives in the user package, but the route belongs to group "web".
        atlas[CommonRouterPath.WEB_INTERNAL] = RouteMeta.build(RouteType.ACTIVITY, ActWebInternal::class.java, CommonRouterPath.WEB_INTERNAL, "web", null, -1, Int.MIN_VALUE)
    }
}
