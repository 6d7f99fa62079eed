package com.wc.mobile.info

sealed class MultiInfoItemType(val id: Int) {
    // 未定义
    data object UnKnow : MultiItemType(0)

    // 空间
    data object Space : MultiInfoItemType(R.layout.item_info_space)

    // 正文
    data object Text : MultiInfoItemType(R.layout.item_info_text)

    // 媒体
    data object Media : MultiInfoItemType(R.layout.item_info_media)

    // 媒体 0.75 / 1 / 1.5
    data object MediaRatio075 : MultiInfoItemType(R.layout.item_info_media_ratio_0_7_5)
    data object MediaRatio1 : MultiInfoItemType(R.layout.item_info_media_ratio_1)
    data object MediaRatio15 : MultiInfoItemType(R.layout.item_info_media_ratio_1_5)

    // 草稿
    data object DraftNum : MultiInfoItemType(R.layout.item_info_draft_num)

}
