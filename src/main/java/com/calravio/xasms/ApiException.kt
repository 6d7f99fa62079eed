/*
 * Exception carrying a string code: server-supplied through the first constructor, -1 for a
 * wrapped Exception, -2 for any other Throwable.
 */
package com.calravio.xasms

class ApiException : Exception {
    var code: String

    constructor(code: String, message: String) : super(message) {
        this.code = code
    }

    constructor(e: Exception) : super(e) {
        code = "-1"
    }

    constructor(e:Throwable) : super(e) {
        code = "-2"
    }

    fun getMsg() : String{
        return "${if (code.isNullOrEmpty()) "" else code}${message}"
    }

}
