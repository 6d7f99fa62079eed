/*
 * Tags the two kinds of account list rows, each keyed by its layout resource id.
 */
package com.wc.mobile.user

sealed class MultiItemType(val id: Int) {
    data object AccountAdd : MultiItemType(R.layout.item_account_add)
    data object Account : MultiItemType(R.layout.item_account)
}
