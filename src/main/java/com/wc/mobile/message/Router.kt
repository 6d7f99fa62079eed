/*
 * Builds the XRouter for the notice list screen at RouterPath.NOTICE_LIST. The application code
 * and name go in as string extras under RouteParam.CODE and RouteParam.NAME.
 */
package com.wc.mobile.message

import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.RouteParam

object Router {

    fun noticeList(applicationCode:String, applicationName:String): XRouter {
        return XRouter(RouterPath.NOTICE_LIST) {
            withString(RouteParam.CODE, applicationCode)
            withString(RouteParam.NAME, applicationName)
        }
    }

}
