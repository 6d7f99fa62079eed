/*
 * A tab entry whose tab label is its name. Equality and hashing use only id and code, so name and
 * the other fields never affect equality.
 */
package com.wc.mobile.core.data

class DataSiteThem(var name: String, var code: String) : DataTab() {
    var id: Int = 0
    var status: Int = 0
    var post_mark: String = ""
    var logo_url: String = ""
    var post_button: String = ""
    var describe: String = ""
    var application_code: String = ""

    override fun getTabName() = name

    override fun equals(other: Any?): Boolean {
        if(other !is DataSiteThem) {
            return false
        }

        return other.id == id && other.code == code
    }

    /**
     * Mixes the same two fields as equals, so themes that are equal also hash equally.
     */
    override fun hashCode(): Int {
        return 31 * (17 * 31 + id) + code.hashCode()
    }

    override fun toString(): String {
        return "DataCityThem(id=$id, name='$name', code='$code')"
    }
}
