/*
 * Carries an error code with its message: wrapping an Exception gives "-1", any other Throwable
 * "-2", and msg prefixes the code.
 */
package com.wc.mobile.core

class ApiException : Exception {

    var code: String = ""

    constructor(code: String, msg: String) : super(msg) {
        this.code = code
    }

    /**
     * Kotlin picks this overload for any Exception argument, so only non-Exception throwables get
     * "-2".
     */
    constructor(e: Exception) : super(e) {
        this.code = "-1"
    }

    constructor(e: Throwable) : super(e) {
        this.code = "-2"
    }

    val msg: String get() {
        val codeText = if (this.code.isNullOrEmpty()) "" else this.code
        return codeText + message
    }
}
