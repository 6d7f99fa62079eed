/*
 * Holds one ad entry; only the cover media can be reassigned after construction.
 */
package com.wc.mobile.core.data

data class DataAd(
    val id: String = "",
    val content_id: Int = 0,
    val title: String = "",
    var cover_page_media: DataFile? = null
)
