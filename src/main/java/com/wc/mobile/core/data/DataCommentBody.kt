/*
 * Holds a parsed comment body: its text and an untyped style value.
 */
package com.wc.mobile.core.data

class DataCommentBody {
    var text: String = ""
    var textStyle: Any? = null
}
