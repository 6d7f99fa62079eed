/*
 * Top-level states: hidden, or empty or error results carrying the load sub-state plus editable
 * message and retry texts.
 */
package com.wc.mobile.widget

/**
 * 一级状态
 */
sealed class XUiState {
    object Hide : XUiState()
    data class Null(
        val subState: XUiLoading,
        var msg: String = "这里什么也没有~",
        var tryTip: String = "点击刷新"
    ) : XUiState()

    data class Error(
        val subState: XUiLoading,
        var msg: String = "哎呀，出错啦~",
        var tryTip: String = "点击刷新"
    ) : XUiState()
}
