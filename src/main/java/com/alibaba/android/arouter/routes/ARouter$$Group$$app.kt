/*
 * Fills ARouter's path map with the two activity routes of group "app", so navigating to either
 * path opens its activity.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.MainActivity
import com.wc.mobile.StartActivity
import com.wc.mobile.core.common.CommonRouterPath

// The paths of the group "app".
class `ARouter$$Group$$app` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Null means no typed parameters; -1 and Int.MIN_VALUE are the priority and extra values
        // an ARouter route gets by default.
        atlas[CommonRouterPath.APP_START] = RouteMeta.build(RouteType.ACTIVITY, StartActivity::class.java, CommonRouterPath.APP_START, "app", null, -1, Int.MIN_VALUE)
        atlas[CommonRouterPath.MAIN] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, CommonRouterPath.MAIN, "app", null, -1, Int.MIN_VALUE)
    }
}
