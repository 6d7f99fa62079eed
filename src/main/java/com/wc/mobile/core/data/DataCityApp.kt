/*
 * Mutable app record; equality and hashing use only id and logo_url.
 */
package com.wc.mobile.core.data

class DataCityApp {
    var id: Int = 0
    var status: Int = 0
    var name: String = ""
    var code: String = ""
    var describe: String = ""
    var logo_url: String = ""
    var avatar_url: String = ""
    var memo: String = ""
    /**
     * True only for an exact, case-sensitive match on code.
     */
    val isMy: Boolean get() {
        return code == "mymy"
    }

    // Apps are considered equal when both id and logo match
    override fun equals(other: Any?): Boolean {
        return other is DataCityApp && id == other.id && logo_url == other.logo_url
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares.
        return 31 * id + logo_url.hashCode()
    }
}
