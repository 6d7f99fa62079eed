/*
 * Holds a login token and user; status "new" marks first registration.
 */
package com.wc.mobile.core.data

data class DataLogin(var token: String, var user: DataUser, var status: String? = null) {

    val isFirstRegister: Boolean get() {
        return status.equals("new")
    }
}
