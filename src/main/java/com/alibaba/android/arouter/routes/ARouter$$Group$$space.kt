/*
 * Fills ARouter's path map with group "space": three activity routes whose paths come from the
 * info package's RouterPath.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.info.RouterPath
import com.wc.mobile.info.activity.ActSpaceCreateTip
import com.wc.mobile.info.activity.ActSpaceHome
import com.wc.mobile.info.activity.ActSpaceName

// The paths of the group "space".
class `ARouter$$Group$$space` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Each entry repeats its map key as the path and "space" as the group, which ARouter reads
        // back when it completes a navigation to that path.
        atlas[RouterPath.SPACE_CREATE_TIP] = RouteMeta.build(RouteType.ACTIVITY, ActSpaceCreateTip::class.java, RouterPath.SPACE_CREATE_TIP, "space", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.SPACE_NAME] = RouteMeta.build(RouteType.ACTIVITY, ActSpaceName::class.java, RouterPath.SPACE_NAME, "space", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.SPACE_HOME] = RouteMeta.build(RouteType.ACTIVITY, ActSpaceHome::class.java, RouterPath.SPACE_HOME, "space", null, -1, Int.MIN_VALUE)
    }
}
