/*
 * Prefixes ROUTE_HOST to a string unless it already starts with it, so "/app/main" becomes
 * ROUTE_HOST followed by "/app/main".
 */
package com.wc.mobile.core.common

/**
 * 将url转为app内部的url
 */
fun String.toRouterPath(): String {
    return if (this.startsWith(CommonRouterPath.ROUTE_HOST)) {
        this
    } else {
        "${CommonRouterPath.ROUTE_HOST}${this}"
    }
}
