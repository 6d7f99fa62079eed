/*
 * Fills ARouter's path map with group "comment", whose one route leads to ActCommentShow.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.info.RouterPath
import com.wc.mobile.info.activity.ActCommentShow

// The paths of the group "comment".
class `ARouter$$Group$$comment` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // ARouter loads this class the first time a route of group "comment" is needed, through
        // that key in the root table.
        atlas[RouterPath.COMMENT_SHOW] = RouteMeta.build(RouteType.ACTIVITY, ActCommentShow::class.java, RouterPath.COMMENT_SHOW, "comment", null, -1, Int.MIN_VALUE)
    }
}
