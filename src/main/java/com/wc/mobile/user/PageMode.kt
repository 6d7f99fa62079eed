/*
 * Lists the screens a user page can open as, each with its display title; Router sends the
 * constant's name as a route string, and MOBILE_LOGIN carries an empty title.
 */
package com.wc.mobile.user

enum class PageMode(val title: String) {
    MOBILE_LOGIN(""),
    USER("编辑资料"),
    ACCOUNT("账户安全"),
    ACCOUNT_MANAGER("账户管理"),
    SETTING("通用设置"),
    YINSIMANAGER("隐私管理"),
    NOTICE("通知管理"),
    ABOUT("关于我思"),
    EDIT_PORTRAIT("设置头像"),
    EDIT_USERNAME("编辑用户名"),
    EDIT_SIGNTURE("我思签名"),
    FORGET_PASSWORD("设置密码"),
    EDIT_PASSWORD("设置密码"),
    CANCEL_USER("注销用户")
}
