/*
 * Holds the path strings that Router passes to XRouter, one per user-module screen, all under
 * /user.
 */
package com.wc.mobile.user

object RouterPath {
    const val LOGIN = "/user/login/mobile"
    const val LOGIN_ACCOUNT = "/user/login/account"
    const val MOBILE_CODE_SEND = "/user/mobileCodeSend"
    const val MOBILE_CODE_VERIFY = "/user/mobileCodeVerify"
    //用户信息
    const val USER_SHOW = "/user/show"
    /*
     * 设置
     */
    //通用设置
    const val SETTING = "/user/setting"
    /**
     * The edit, common, cancel and report screens sit under /user/setting, beside the SETTING
     * root.
     */
    const val USER_INFO_EDIT = "/user/setting/infoEdit"
    const val SETTING_COMMON = "/user/setting/common"
    const val SETTING_USER_CANCEL = "/user/setting/userCancel"
    //举报
    const val REPORT = "/user/setting/report"
    /*
     * 设置-账号管理
     */
    const val SETTING_USER_ACCOUNT_MANAGER = "/user/setting/account/manager"
}
