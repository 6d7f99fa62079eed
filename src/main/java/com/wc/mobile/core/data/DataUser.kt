/*
 * User profile model read with Gson, where alternate serialized names let either key spelling fill
 * the same field. Counts sit beside their visibility flags, and toString hides the password.
 */
package com.wc.mobile.core.data

import com.google.gson.annotations.SerializedName

class DataUser {
    var mobile = ""
    @SerializedName(value = "user_id", alternate = ["userid"])
    var user_id = 0
    @SerializedName(value = "username", alternate = ["user_name"])
    var username = ""
    var nickname = ""
    var passwd = ""
    @SerializedName(value = "portrait", alternate = ["user_avatar"])
    var portrait = ""
    /**
     * Defaults to -1 until a gender value is set.
     */
    var gender = -1
    var signature = ""
    var like_visible = false
    var like_num = 0
    var issue_visible = false
    var issue_num = 0
    var concern_visible = false
    var concern_num = 0
    var read_num = 0
    var collect_visible = false
    var collect_num = 0


    /**
     * Prints every field, but writes passwd as *** so its value is not included.
     */
    override fun toString(): String {
        return "DataUser(mobile='$mobile', user_id=$user_id, username='$username', nickname='$nickname', passwd='***', portrait='$portrait', gender=$gender, signature='$signature', like_visible=$like_visible, like_num=$like_num, issue_visible=$issue_visible, issue_num=$issue_num, concern_visible=$concern_visible, concern_num=$concern_num, read_num=$read_num, collect_visible=$collect_visible, collect_num=$collect_num)"
    }


}
