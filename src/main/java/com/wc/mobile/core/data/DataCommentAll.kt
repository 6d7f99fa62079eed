/*
 * Holds a comment page: a total, top-level comments, replies and a single comment.
 */
package com.wc.mobile.core.data

data class DataCommentAll(
    val total: Int,
    val comments: List<DataComment>?,
    val replies: List<DataComment>?,
    val comment: DataComment
)
