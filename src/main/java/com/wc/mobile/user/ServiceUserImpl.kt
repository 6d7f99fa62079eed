/*
 * Exposes this module's routes through the ServiceUser interface by handing each login, report and
 * profile request straight to Router with the same arguments; init only defers to the interface's
 * default.
 */
package com.wc.mobile.user

import android.content.Context
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.service.ServiceUser

class ServiceUserImpl : ServiceUser {
    override fun init(context: Context?) {
        super.init(context)
    }

    override fun routeLogin(mode: String?): XRouter {
        return Router.login(mode)
    }

    override fun routeReport(userId: Int?, reportedType: Int?, reportedOid: Int?): XRouter {
        return Router.report(userId, reportedType, reportedOid)
    }

    override fun routeUserShow(userId: Int): XRouter {
        return Router.userShow(userId)
    }
}
