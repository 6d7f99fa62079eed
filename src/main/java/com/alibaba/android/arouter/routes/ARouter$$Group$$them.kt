/*
 * Fills ARouter's path map with group "them": three activity routes whose paths come from the site
 * package's RouterPath.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.site.RouterPath
import com.wc.mobile.site.activity.ActThemeClassifyIndex
import com.wc.mobile.site.activity.ActThemeClassifyLabelCheck
import com.wc.mobile.site.activity.ActThemeList

// The paths of the group "them".
class `ARouter$$Group$$them` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // These routes are loaded only when ARouter asks the root table for group "them", the key
        // it maps to this class.
        atlas[RouterPath.THEME_LIST] = RouteMeta.build(RouteType.ACTIVITY, ActThemeList::class.java, RouterPath.THEME_LIST, "them", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.THEME_CLASSIFY] = RouteMeta.build(RouteType.ACTIVITY, ActThemeClassifyIndex::class.java, RouterPath.THEME_CLASSIFY, "them", null, -1, Int.MIN_VALUE)
        // Like the other two, the THEME_CLASSIFY_LABEL_PROPERTY_CHECK path is both the map key and
        // the stored path.
        atlas[RouterPath.THEME_CLASSIFY_LABEL_PROPERTY_CHECK] = RouteMeta.build(RouteType.ACTIVITY, ActThemeClassifyLabelCheck::class.java, RouterPath.THEME_CLASSIFY_LABEL_PROPERTY_CHECK, "them", null, -1, Int.MIN_VALUE)
    }
}
