/*
 * Holds a category list and its total; the list defaults to empty.
 */
package com.wc.mobile.core.data

class DataNoticeClassAll {

    var total_categories: Int = 0

    var categories: MutableList<DataNoticeClass> = mutableListOf()

}
