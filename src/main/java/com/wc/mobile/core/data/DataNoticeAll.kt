/*
 * Holds a notice list and its total; the list defaults to empty.
 */
package com.wc.mobile.core.data

class DataNoticeAll {

    var total_messages: Int = 0

    var messages: MutableList<DataNotice> = mutableListOf()

}
