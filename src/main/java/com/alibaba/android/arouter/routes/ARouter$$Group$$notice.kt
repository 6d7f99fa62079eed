/*
 * Fills ARouter's path map with group "notice": one activity route to ActNoticeList.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.message.RouterPath
import com.wc.mobile.message.activity.ActNoticeList

// The paths of the group "notice".
class `ARouter$$Group$$notice` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // NOTICE_LIST comes from the message package's RouterPath, yet the entry is filed under
        // group "notice", the key the root table uses.
        atlas[RouterPath.NOTICE_LIST] = RouteMeta.build(RouteType.ACTIVITY, ActNoticeList::class.java, RouterPath.NOTICE_LIST, "notice", null, -1, Int.MIN_VALUE)
    }
}
