/*
 * Models each push vendor as a singleton that holds a mutable token and error message. setToken
 * and toError change that shared instance and return it for chaining. toString reports brand,
 * token and error.
 */
package com.calravio.push

sealed class WPushDevice(
    val brand: String,
    private var token: String = "",
    private var errorMessage: String = ""
) {
    /**
     * Each object's override calls the base toString, replacing the data object's generated one,
     * which prints only the name.
     */
    data object HUAWEI : WPushDevice("HUAWEI") {
        override fun toString(): String = super.toString()
    }

    data object VIVO : WPushDevice("VIVO") {
        override fun toString(): String = super.toString()
    }

    data object OPPO : WPushDevice("OPPO") {
        override fun toString(): String = super.toString()
    }

    data object CALRAVIO : WPushDevice("CALRAVIO") {
        override fun toString(): String = super.toString()
    }

    data object XIAOMI : WPushDevice("XIAOMI") {
        override fun toString(): String = super.toString()
    }

    fun setToken(token: String): WPushDevice {
        this.token = token
        return this
    }

    fun getToken(): String {
        return this.token
    }

    fun toError(errorMessage: String): WPushDevice {
        this.token = ""
        this.errorMessage = errorMessage
        return this
    }

    override fun toString(): String {
        return "WPushDevice(brand='${brand}', token='${token}', errorMessage='${errorMessage}')"
    }
}
