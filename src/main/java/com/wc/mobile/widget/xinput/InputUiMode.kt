/*
 * Two modes for the input panel: information entry and posting a comment.
 */
package com.wc.mobile.widget.xinput

sealed class InputUiMode {
    /**
     * 信息输入
     */
    data object INFO : InputUiMode()

    /**
     * 发表评论
     */
    data object COMMENT : InputUiMode()
}
