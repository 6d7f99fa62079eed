/*
 * Holds the host prefix and the screen paths that CommonRouter and toRouterPath build routes from.
 */
package com.wc.mobile.core.common

object CommonRouterPath {
    const val ROUTE_HOST = "https://app.example"
    const val ROUTE_SCHEME_APP_LINK = "example-app-link"

    // 内部网页
    const val WEB_INTERNAL = "/web/internal"
    // 应用第一个界面
    const val APP_START = "/app/start"
    // 应用第二个界面
    const val MAIN = "/app/main"
}
