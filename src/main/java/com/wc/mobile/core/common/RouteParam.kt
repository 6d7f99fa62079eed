package com.wc.mobile.core.common

/**
 * Keys for route arguments, matched by their string value, so renaming a constant is safe but
 * changing a value breaks every sender and reader. Some values differ from the constant name, e.g.
 * PREVIEW_INDEX is "index". The type in each note is the type the receiving screen reads.
 */
object RouteParam {
    /**账号, string*/
    val ACCOUNT = "account"
    /**
     * Carries no type note, so check the reader before passing a value.
     */
    val FROM = "from"

    /**PK, string*/
    val ID = "id"

    /**父级PK, string*/
    val PARENT_ID = "parentId"

    /**站点id, int*/
    val SPACE_ID = "spaceId"

    /**站点名字, string*/
    val SPACE_NAME = "spaceName"

    /**名字, string*/
    val NAME = "name"

    /**编码, string*/
    val CODE = "code"

    /**应用编码, string*/
    val APPLICATION_CODE = "applicationCode"

    /**专题编码, string*/
    val THEME_CODE = "themeCode"

    /**专题名字, string*/
    val THEME_NAME = "themeName"

    /**城市名, string*/
    val CITY_NAME = "cityCame"

    /**地区编码, string*/
    val GEO_AREA_CODE = "geoAreaCode"

    /**关系, string*/
    val RELATION = "relation"

    /**网址, string*/
    val URL = "url"

    /**手机, string*/
    val MOBILE = "mobile"

    /**缓存Key, string*/
    val CACHE_KEY = "cacheKey"

    /**图片下标*/
    val IMAGE_INDEX = "imageIndex"

    /**图片封面下标*/
    val IMAGE_COVER_INDEX = "imageCoverIndex"

    /**信息提交完毕返回模式, string*/
    val INFO_SUBMIT_BACK_MODE = "infoSubmitBackMode"

    /**用户头像, string*/
    val USER_PORTRAIT = "userPortrait"

    /**用户id, string*/
    val USER_ID = "userId"

    /**用户名字, string*/
    val USER_NAME = "userName"

    /**用户介绍, string*/
    val USER_SIGNATURE = "signature"

    /**举报类型 string*/
    val REPORTED_TYPE = "reportedType"

    /**举报对象Id, string*/
    val REPORTED_OID = "reportedOid"

    /** 消息提交 mention：艾特  content：发评论 */
    val INFO_SUBMIT_TYPE = "infoSubmitType"


    /**要发评论的评论Id, string*/
    val TOP_UP_COMMENT_ID = "topUpCommentId"

    /**要发评论的回复Id, string*/
    val TOP_UP_REPLY_ID = "topUpReplyId"

    /**图片浏览界面的图片下标, int*/
    val PREVIEW_INDEX = "index"

    /**图片浏览页的UI模式 默认 bright 黑暗模式 dark*/
    val PREVIEW_UI_MODE = "uiMode"

    /**城市编码*/
    val CITY_CODE = "cityCode"

    /**内容对象*/
    val CONTENT = "content"

    /**登录标识*/
    val NEED_LOGIN = "needLogin"

    /**数据对象*/
    val DATA = "data"

    /**分类*/
    val CLASSIFY = "classify"

    /** 标签 */
    val LABELS = "labels"
}
