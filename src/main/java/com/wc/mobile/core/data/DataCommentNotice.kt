/*
 * Holds the ids, statuses and body texts of one comment notice, plus three DataCommentBody
 * objects, and derives a media label from the attached DataFile.
 */
package com.wc.mobile.core.data

class DataCommentNotice {
    var space_id: Int = 0
        private set
    var comment_id: Int = 0
        private set
    val comment_body: String = ""
    var comment_status: Int = 0
        private set
    var reply_id: Int = 0
        private set
    val reply_body: String = ""
    var reply_status: Int = 0
        private set
    val reply_to_body: String = ""
    var media_file: DataFile? = null
        private set

    var commentBody = DataCommentBody()
    var replyBody = DataCommentBody()
    var replyToBody = DataCommentBody()

    /**
     * Empty when no media file is attached; otherwise DataFile.toHint picks the label by file
     * type.
     */
    val mediaText: String get() {
        return media_file?.toHint() ?: ""
    }
}
