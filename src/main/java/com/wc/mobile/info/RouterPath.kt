/*
 * Holds the path strings that Router passes to XRouter, one constant per screen it can open.
 */
package com.wc.mobile.info

object RouterPath {
    const val SPACE_CREATE_TIP = "/space/createTip" //新建语音空间
    const val SPACE_NAME = "/space/name" //语音空间名称
    const val SPACE_HOME = "/space/home" //语音空间首页

    /**
     * INFO_PUBLISH serves every publish and edit helper in Router, which differ only in the extras
     * they pass, chiefly submitType.
     */
    const val INFO_PUBLISH = "/info/publish" //信息发布-编辑器提交
    const val INFO_SHOW = "/info/show" //信息显示-信息详情
    const val INFO_DRAFT = "/info/draft" //草稿
    const val COMMENT_SHOW = "/comment/show" //评论详情
    const val INFO_PREVIEW_MEDIA = "/info/previewMedia" //媒体预览
    const val INFO_RECORD = "/info/record" //浏览历史
    const val INFO_LIST_INDEX = "/info/listIndex" //信息列表
    const val INFO_SEARCH = "/info/search" //信息搜索


}
