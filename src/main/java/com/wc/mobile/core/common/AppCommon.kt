/*
 * Holds app-wide constants in one singleton: link schemes, document URLs, account-cancellation
 * timings, theme type names, limits, event bus codes, preference keys and cache keys. Two timings
 * depend on ApiContents.debugApiMode, which is read once when the object is first used. The rest
 * are fixed strings and numbers that other code matches by value, so a changed value stops
 * matching anything that still uses the old one.
 */
package com.wc.mobile.core.common

import com.wc.mobile.core.ApiContents

/**
 * As an object, it has one shared instance, and all its properties are set together on first
 * access. None are const, so each use reads the property at run time.
 */
object AppCommon {
    val APP_SCHEME = "example-app-link"
    val APP_SCHEME_HOE = "wc_app.app.example"
    val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    val HTML_ABOUT: String = "https://app.example"
    /**
     * These two paths are already percent-encoded, so they are meant to be loaded as given and not
     * encoded again.
     */
    val HTML_AGGRE: String = "https://files.app.example/app-prod/docs%2F%E6%88%91%E5%9F%8E%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html"
    val HTML_PRIVACY: String = "https://files.app.example/app-prod/docs%2F%E6%88%91%E5%9F%8E%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"

    //注销
    val HTML_CANCEL_USER: String = "https://files.app.example/app-prod/docs/账户注销协议.html"
    val HTML_SITE_ADD: String = "https://files.app.example/app-prod/docs%2F招站长.html"
    /**
     * Mode 2 picks the short value, 10000, instead of 90000. Because this is a val in an object,
     * changing debugApiMode after first access leaves this and CANCEL_USER_15_DAY at their earlier
     * values.
     */
    val CANCEL_USER_HTML_TIME = if (ApiContents.debugApiMode == 2) 10000 else 90000
    /**
     * 1296000000 is 15 × 86400000, the number of milliseconds in 15 days, matching the name.
     */
    val CANCEL_USER_15_DAY = if (ApiContents.debugApiMode == 2) 10000 else 1296000000

    //主题类型
    val THEME_SPACE = "space"
    val THEME_IDLE = "idle"
    val THEME_RENTALS = "rentals"

    //最多封面数
    val MAX_COVER = 9

    //最大举报选项条数
    val MAX_REPORT = 3

    //数据总线相关CODE
    val LIVE_EVENT_BUS_KEY_WC = "com.wc.mobile.liveeventkey"

    /**
     * Event codes are plain strings, so a post and a listener meet only when their strings are
     * equal, whatever the constant names are.
     */
    val CODE_CANCEL_USER_AGREE = "CODE_CANCEL_USER_AGREE"
    val CODE_CANCEL_USER_OK = "CODE_CANCEL_USER_OK"
    val CODE_CITY = "CODE_CITY"
    val CODE_CITY_BY_CHECK = "CODE_CITY_BY_CHECK"
    val CODE_SPACE_NAME = "CODE_SPACE_NAME"
    val CODE_LIKE = "CODE_LIKE"
    val CODE_COLLECT = "CODE_COLLECT"
    val CODE_UPDATE_SPACE = "CODE_UPDATE_SPACE"
    val CODE_ADD_DRAFT = "CODE_ADD_DRAFT"
    val CODE_EDIT_DRAFT = "CODE_EDIT_DRAFT"
    val CODE_DELETE_DRAFT = "CODE_DELETE_DRAFT"
    val CODE_EDIT_INFO = "CODE_EDIT_INFO"
    val CODE_ADD_INFO = "CODE_ADD_INFO"
    val CODE_UPDATE_REPLY_NUM = "CODE_UPDATE_REPLY_NUM"
    val CODE_UPDATE_COMMENT_NUM = "CODE_UPDATE_COMMENT_NUM"
    val CODE_DELETE_INFO = "CODE_DELETE_INFO"
    val CODE_MAIN_INDEX = "CODE_MAIN_INDEX"
    val CODE_UPDATE_USER_PORTRAIT = "CODE_UPDATE_USER_PORTRAIT"
    val CODE_UPDATE_USER_NAME = "CODE_UPDATE_USER_NAME"
    val CODE_UPDATE_USER_SIGNATURE = "CODE_UPDATE_USER_SIGNATURE"
    val CODE_UPDATE_USER_LIKE_VISIBLE = "CODE_UPDATE_USER_LIKE_VISIBLE"
    val CODE_UPDATE_USER_GENDER = "CODE_UPDATE_USER_GENDER"
    val CODE_LIKE_COMMENT = "CODE_LIKE_COMMETN"
    val CODE_LIKE_COMMENT_REPLY = "CODE_LIKE_COMMETN_REPLY"
    val CODE_BROWSE_REMOVE = "CODE_BORWSE_REMOVE"
    val CODE_BROWSE_REMOVE_ALL = "CODE_BORWSE_REMOVE_ALL"
    val CODE_LOGOUT = "CODE_LOGOUT"
    val CODE_LOGIN = "CODE_LOGING"
    val CODE_CLICK_ADD_INFO = "CODE_CLICK_ADD_INFO"
    val CODE_COVER_INDEX = "CODE_COVER_INDEX"
    val CODE_GEO_CHECK = "CODE_GEO_CHECK"
    val CODE_MESSAGE_NUM = "CODE_MESSAGE_NUM"
    val CODE_APP_VERSION = "CODE_APP_VERSION"
    val CODE_CLASSIFY_CHECK = "CODE_CLASSIFY_CHECK"

    /**
     * Preference keys are short numbered strings, each one distinct. Changing one leaves data
     * saved under the old key unread through this constant.
     */
    val SP_IS_REQUEST_PERMISSION = "SP_0"
    val SP_PRIVATE_TIP = "SP_1"
    val SP_USER_ID = "SP_2"
    val SP_USER_NAME = "SP_3"
    val SP_USER_MOBILE = "SP_4"
    val SP_USER_TOKEN = "SP_5"
    val SP_USER_PORTRAIT = "SP_6"
    val SP_USER_GENDER = "SP_7"
    val SP_USER_SIGNATURE = "SP_8"
    val SP_IS_LOGIN = "SP_9"
    val SP_CANCEL_USER_TIME = "SP_10"
    val SP_SITE = "SP_11"
    val SP_HOME_INFO_LIST = "SP_12"
    val SP_USER = "SP_13"
    val SP_ADVERTISE_TIME = "SP_14"
    val SP_VERSION = "SP_15"
    val SP_ACCOUNT_LIST = "SP_16"
    val SP_ENAVLED_PUSH_DEBUG_INFO = "SP_17"


    //缓存
    val CACHE_COVER_IMAGE = "CACHE_COVER_IMAGE"
    val CACHE_COVER_VIDEO = "CACHE_COVER_VIDEO"
}
