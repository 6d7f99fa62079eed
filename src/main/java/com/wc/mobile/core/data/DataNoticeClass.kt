/*
 * A notice category with an unread count and an optional notice. equals and hashCode use only id,
 * unread_count and notice, so two instances differing only in name, avatar_url or application_code
 * are equal.
 */
package com.wc.mobile.core.data

data class DataNoticeClass(val id: Int = 0, val application_code: String = "", val name: String = "", val avatar_url: String = "", var unread_count: Int = 0, var notice: DataNotice? = null) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is DataNoticeClass -> {
                return id == other.id && unread_count == other.unread_count && notice == other.notice
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + unread_count
        result = 31 * result + (notice?.hashCode() ?: 0)
        return result
    }
}
