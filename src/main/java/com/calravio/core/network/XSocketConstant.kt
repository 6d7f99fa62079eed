package com.calravio.core.network

object XSocketConstant {
    /**
     * Codes are unique only within each group. SOCKET_CHAT, ELEMENT_TEXT, MSG_SYS and WHAT_PING
     * all share the value 1.
     */
    const val SOCKET_CHAT = 1 // 聊天消息
    const val SOCKET_NOTICE = 2 // 工作台通知
    const val SOCKET_CHAT_ACK = 3 // 聊天消息ack
    const val SOCKET_SEQ = 4 // 消息队列
    const val SOCKET_SEQ_ACK = 5 // 消息方式ack
    const val SOCKET_PING = 6 // ping
    const val SOCKET_CONN_ACK = 7
    const val SOCKET_PING_ACK = 8 // ping ack
    const val SOCKET_NOTICE_ACK = 9 // 工作台通知ack
    const val SOCKET_N_ACK = 153

    const val ELEMENT_TEXT = 1
    const val ELEMENT_FACE = 2
    const val ELEMENT_IMAGE = 3
    const val ELEMENT_SOUND = 4
    const val ELEMENT_VIDEO = 5
    const val ELEMENT_VIDEO_THUMB = 6
    const val ELEMENT_JSON_ARRAY = 17
    const val ELEMENT_JSON_OBJECT = 18


    //消息类型 信息
    const val MSG_SYS = 1
    const val MSG_SYS_RECEIVED = 2 //已读回执

    //消息类型 聊天信息
    const val MSG_CHAT_C2C = 17 //个人
    const val MSG_CHAT_GROUP = 18 //群聊

    //消息类型 模块消息
    const val MSG_MODULE = 33 //模块通知
    const val MSG_MODULE_RECEIVED = 34 //模块已读回执


    const val WHAT_PING = 1
    const val WHAT_RETRY_CONNECT = 2
}
