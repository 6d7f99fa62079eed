package com.wc.mobile.info

sealed class MultiInfoShowItemType(val id: Int) {

    // 分类标签
    data object ClassifyLabel : MultiItemType(R.layout.item_info_classify_label)

    // 封面
    data object Cover : MultiItemType(R.layout.item_info_cover)
    /**
     * Uses a different layout from Cover, so the rounded cover needs its own id.
     */
    data object CoverRound : MultiItemType(R.layout.item_info_cover_round)

    // 图片
    data object Image : MultiItemType(R.layout.item_info_element_image)

    // 音频
    data object Audio : MultiItemType(R.layout.item_info_element_audio)

    // 文本
    data object Text : MultiItemType(R.layout.item_info_element_text)

}
