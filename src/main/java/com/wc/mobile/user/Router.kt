/*
 * Builds XRouter navigation requests for the user module's screens. Each function pairs one
 * RouterPath constant with the route parameters that screen reads, so callers never touch path
 * strings or parameter keys directly. PageMode values travel as their constant names. Only login
 * and report leave out parameters that are absent.
 */
package com.wc.mobile.user

import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.isNotEmpty

object Router {

    fun login(mode: String? = null): XRouter {
        return XRouter(RouterPath.LOGIN) {
            // The name parameter is added only when mode passes isNotEmpty, so login() and
            // login("") both produce a bare LOGIN route.
            if (mode.isNotEmpty()) withString(RouteParam.NAME, mode)
        }
    }

    /**
     * 发送验证码
     */
    fun mobileCodeSend(mode: PageMode, mobile: String): XRouter {
        return XRouter(RouterPath.MOBILE_CODE_SEND) {
            // The constant's name is sent, so PageMode.USER arrives as the string "USER".
            withString(RouteParam.NAME, mode.name)
            withString(RouteParam.MOBILE, mobile)
        }
    }

    /**
     * 验证验证码
     */
    fun mobileCodeVerify(mode: PageMode, mobile: String): XRouter {
        return XRouter(RouterPath.MOBILE_CODE_VERIFY) {
            withString(RouteParam.NAME, mode.name)
            withString(RouteParam.MOBILE, mobile)
        }
    }

    /**
     * Both strings are always attached, even when they are left at their empty defaults.
     */
    fun loginAccount(account: String = "", from: String = ""): XRouter {
        return XRouter(RouterPath.LOGIN_ACCOUNT) {
            withString(RouteParam.ACCOUNT, account)
            withString(RouteParam.FROM, from)
        }
    }

    fun userInfoEdit(mode: PageMode, userId: Int = 0): XRouter {
        return XRouter(RouterPath.USER_INFO_EDIT) {
            withString(RouteParam.NAME, mode.name)
            // The id is sent as a string, so the default 0 arrives as "0", unlike userShow, which
            // uses withInt.
            withString(RouteParam.USER_ID, userId.toString())
        }
    }

    fun setting(): XRouter {
        return XRouter(RouterPath.SETTING)
    }

    fun settingCommon(mode: PageMode): XRouter {
        return XRouter(RouterPath.SETTING_COMMON) {
            withString(RouteParam.NAME, mode.name)
        }
    }

    fun settingUserCancel(): XRouter {
        return XRouter(RouterPath.SETTING_USER_CANCEL)
    }

    fun settingAccountManager(): XRouter {
        return XRouter(RouterPath.SETTING_USER_ACCOUNT_MANAGER)
    }

    fun report(userId: Int? = null, reportedType: Int? = null, reportedOid: Int? = null): XRouter {
        return XRouter(RouterPath.REPORT) {
            // Each id is attached only when it is non-null, so report(userId = 5) yields a route
            // carrying ID = 5 and nothing else.
            if (userId != null) {
                withInt(RouteParam.ID, userId)
            }
            if (reportedType != null) {
                withInt(RouteParam.REPORTED_TYPE, reportedType)
            }
            if (reportedOid != null) {
                withInt(RouteParam.REPORTED_OID, reportedOid)
            }
        }
    }

    fun userShow(userId: Int): XRouter {
        return XRouter(RouterPath.USER_SHOW) {
            withInt(RouteParam.USER_ID, userId)
        }
    }
}
