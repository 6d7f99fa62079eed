/*
 * Each sealed subtype is a singleton item kind that carries a layout resource in `id`, so code can
 * branch exhaustively over the kinds.
 */
package com.wc.mobile.info

/**
 * `id` holds an R layout resource id, so its values are not small consecutive numbers.
 */
sealed class MultiItemType(val id: Int) {
    data object Title   : MultiItemType(R.layout.layout_info_add_title)
    data object Footer  : MultiItemType(R.layout.item_info_add_element_footer)
    data object Covers  : MultiItemType(R.layout.layout_info_add_covers)
    data object Elements: MultiItemType(R.layout.layout_info_add_elements)
    data object Text    : MultiItemType(R.layout.item_info_add_element_text)
    data object Image   : MultiItemType(R.layout.item_info_add_element_image)
    data object Audio   : MultiItemType(R.layout.item_info_add_element_audio)
}
