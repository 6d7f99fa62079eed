/*
 * Sealed set of event kinds, each carrying the key and display name that the onXasmsEvent
 * extension passes to XASMS.onEvent. Fixed events are singleton objects, while CUSTOM carries
 * caller-chosen values.
 */
package com.wc.mobile.core.common

/**
 * key is the event identifier and name its readable label; both are forwarded unchanged.
 */
sealed class XASMSFetch(val key: String,val name: String) {
    /**
     * 内容阅读
     */
    object CONTENT_READ: XASMSFetch("CONTENT_READ", "内容阅读")

    /**
     * 选择站点
     */
    object CHOOSE_SITE: XASMSFetch("CHOOSE_SITE", "选择站点")

    /**
     * 用户注册
     */
    object USER_REGISTER: XASMSFetch("USER_REGISTER", "注册")

    /**
     * 应用启动
     */
    object WC_START: XASMSFetch("WC_START", "应用启动")

    /**
     * 收藏
     */
    object COLLECT: XASMSFetch("COLLECT", "收藏")

    /**点赞*/
    object LIKE: XASMSFetch("LIKE", "点赞")

    /**评论*/
    object COMMENT: XASMSFetch("COMMENT", "评论")

    /**广告弹窗点击*/
    object ADVERTISE_ON_CLICK: XASMSFetch("ADVERTISE_ON_CLICK", "广告点击")

    /**广告弹窗*/
    object ADVERTISE_POP_UP: XASMSFetch("ADVERTISE_POP_UP", "广告弹窗")

    /**微信分享*/
    object WECHAT_SHARE: XASMSFetch("WECHAT_SHARE", "微信分享")

    /**发布内容*/
    object PUBLISH_CONTENT: XASMSFetch("PUBLISH_CONTENT", "发布内容")

    /**
     * Because this is a data class, two CUSTOM values with equal k and v compare equal.
     */
    data class CUSTOM(val k: String, val v: String): XASMSFetch(k, v)
}
