package com.calravio.push

import java.io.Serializable

/**
 * A pushed message. action tells what a tap does (see WPush.clickNotice) and action_uri where it
 * goes.
 */
class WPushMessage : Serializable {
    var title: String = ""
    var description: String = ""
    var content: String = ""
    var icon: String = ""
    var action: Int = 0
    var action_uri: String = ""
    var extras: MutableMap<String, Any>? = null
}
