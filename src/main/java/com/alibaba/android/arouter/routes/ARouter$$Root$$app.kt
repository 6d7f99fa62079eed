/*
 * Maps each route group name to the class that fills its paths; ARouter finds this table by its
 * class name and loads a group class only when a path in that group is first needed.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

// ARouter loads this table by its class name: each route group and the class that fills it.
class `ARouter$$Root$$app` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        // Ten groups, each key the same text its class stores as group in every RouteMeta.
        routes["app"] = `ARouter$$Group$$app`::class.java
        routes["site"] = `ARouter$$Group$$site`::class.java
        routes["them"] = `ARouter$$Group$$them`::class.java
        routes["info"] = `ARouter$$Group$$info`::class.java
        routes["space"] = `ARouter$$Group$$space`::class.java
        routes["comment"] = `ARouter$$Group$$comment`::class.java
        routes["user"] = `ARouter$$Group$$user`::class.java
        routes["web"] = `ARouter$$Group$$web`::class.java
        routes["notice"] = `ARouter$$Group$$notice`::class.java
        routes["message"] = `ARouter$$Group$$message`::class.java
    }
}
