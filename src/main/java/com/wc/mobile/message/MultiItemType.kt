package com.wc.mobile.message

/**
 * The id is the item's layout resource, so each item type maps to exactly one layout.
 */
sealed class MultiItemType(val id:Int) {

    data object ItemNoticeClass: MultiItemType(id = R.layout.item_notice_class)

    data object ItemNotice: MultiItemType(id = R.layout.item_notice)
}
