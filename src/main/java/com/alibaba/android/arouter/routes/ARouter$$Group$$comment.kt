package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The paths of the group "comment".
class `ARouter$$Group$$comment` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    }
}
