/*
 * Sub-states naming the kind of load, also usable directly as XUiState values.
 */
package com.wc.mobile.widget

/**
 * 二级状态
 */
sealed class XUiLoading : XUiState() {
    data object Refresh : XUiLoading()
    data object LoadMore : XUiLoading()
    data object Page : XUiLoading()
    data class Dialog(val msg: String = "") : XUiLoading()
    data object No : XUiLoading()
}
