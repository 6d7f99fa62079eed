/*
 * Builds XRouter requests for the main screen and for the internal web page, the latter carrying
 * its URL as a string extra under RouteParam.URL.
 */
package com.wc.mobile.core.common

import com.wc.mobile.core.XRouter

object CommonRouter {
    fun main(): XRouter = XRouter(CommonRouterPath.MAIN)

    fun webInternal(url: String) = XRouter(CommonRouterPath.WEB_INTERNAL) {
        withString(RouteParam.URL, url)
    }

    fun route(url: String) {
        XRouter(CommonRouterPath.WEB_INTERNAL)
    }
}
