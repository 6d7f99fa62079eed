/*
 * Fills ARouter's path map with group "user": eleven activity routes and the provider route for
 * ServiceUser. Each line is a plain put per path, so order only matters if two path constants
 * share text, in which case the later put wins.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.user.RouterPath
import com.wc.mobile.user.ServiceUserImpl
import com.wc.mobile.user.activity.*

// The paths of the group "user".
class `ARouter$$Group$$user` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The LOGIN path leads to ActLoginMobile, while LOGIN_ACCOUNT leads to ActLoginAccount;
        // the key names alone don't show which screen each opens.
        atlas[RouterPath.LOGIN] = RouteMeta.build(RouteType.ACTIVITY, ActLoginMobile::class.java, RouterPath.LOGIN, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.LOGIN_ACCOUNT] = RouteMeta.build(RouteType.ACTIVITY, ActLoginAccount::class.java, RouterPath.LOGIN_ACCOUNT, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.MOBILE_CODE_SEND] = RouteMeta.build(RouteType.ACTIVITY, ActMobileCodeSend::class.java, RouterPath.MOBILE_CODE_SEND, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.MOBILE_CODE_VERIFY] = RouteMeta.build(RouteType.ACTIVITY, ActMobileCodeVerify::class.java, RouterPath.MOBILE_CODE_VERIFY, "user", null, -1, Int.MIN_VALUE)
        // USER_SHOW opens ActUser and REPORT below opens ActReport; every entry here shares null
        // params, priority -1 and extra Int.MIN_VALUE.
        atlas[RouterPath.USER_SHOW] = RouteMeta.build(RouteType.ACTIVITY, ActUser::class.java, RouterPath.USER_SHOW, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.SETTING] = RouteMeta.build(RouteType.ACTIVITY, ActSetting::class.java, RouterPath.SETTING, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.USER_INFO_EDIT] = RouteMeta.build(RouteType.ACTIVITY, ActUserInfoEdit::class.java, RouterPath.USER_INFO_EDIT, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.SETTING_COMMON] = RouteMeta.build(RouteType.ACTIVITY, ActSettingCommon::class.java, RouterPath.SETTING_COMMON, "user", null, -1, Int.MIN_VALUE)
        // SETTING_USER_CANCEL maps to ActSettingCancelUser and SETTING_USER_ACCOUNT_MANAGER to
        // ActAccountManager.
        atlas[RouterPath.SETTING_USER_CANCEL] = RouteMeta.build(RouteType.ACTIVITY, ActSettingCancelUser::class.java, RouterPath.SETTING_USER_CANCEL, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.REPORT] = RouteMeta.build(RouteType.ACTIVITY, ActReport::class.java, RouterPath.REPORT, "user", null, -1, Int.MIN_VALUE)
        atlas[RouterPath.SETTING_USER_ACCOUNT_MANAGER] = RouteMeta.build(RouteType.ACTIVITY, ActAccountManager::class.java, RouterPath.SETTING_USER_ACCOUNT_MANAGER, "user", null, -1, Int.MIN_VALUE)
        // The provider entry: ARouter creates ServiceUserImpl for this path, and the providers
        // table gives the same RouteMeta under the ServiceUser interface name.
        atlas[ServiceUser.ROUTE] = RouteMeta.build(RouteType.PROVIDER, ServiceUserImpl::class.java, ServiceUser.ROUTE, "user", null, -1, Int.MIN_VALUE)
    }
}
