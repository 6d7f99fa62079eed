package com.wc.mobile.info

/**
 * 空间评论消息类型
 */
sealed class MultiInfoCommentItemType(val id: Int) {

    /**
     * The id is a layout resource, so each type maps to one layout.
     */
    data object Comment : MultiItemType(R.layout.item_comment)

}
