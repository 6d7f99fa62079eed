/*
 * Builds XRouter targets for the info and space screens, each bound to a path from RouterPath and
 * filled with RouteParam extras. The space and info editing helpers all delegate to infoPublish,
 * passing fixed submitType codes and backMode 1, so every publish-style navigation shares one
 * parameter layout. Media previews pass their file list through a shared object field instead of a
 * route extra. commentShow is the only route here that also calls needLogin().
 */
package com.wc.mobile.info

import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.needLogin

//information路由器
object Router {

    //////////语音空间/////////////////////////////////////
    //语音空间基础信息提示
    fun spaceCreateTip() = XRouter(RouterPath.SPACE_CREATE_TIP)

    //输入新建语音空间名称
    fun spaceName(name: String) = XRouter(RouterPath.SPACE_NAME) {
        withString(RouteParam.NAME, name)
    }

    //语音空间首页
    fun spaceHome(spaceId: Int) = XRouter(RouterPath.SPACE_HOME) {
        withInt(RouteParam.SPACE_ID, spaceId)
    }

    //发布语音空间
    fun spacePublish(spaceName: String? = null) = infoPublish(
        submitType = 0,
        backMode = 1,
        applicationCode = AppCommon.THEME_SPACE,
        themeCode = AppCommon.THEME_SPACE,
        themeName = "空间",
        spaceName = spaceName,
    )

    //修改语音空间
    fun spaceEdit(spaceId: Int) = infoPublish(
        submitType = 1,
        backMode = 1,
        parentId = spaceId
    )

    ///////////发布类型方法///////////////////
    //修改信息
    fun infoEdit(id: Int) = infoPublish(
        submitType = 3,
        backMode = 1,
        parentId = id,
    )

    //修改草稿
    fun infoEditDraft(id: Int) = infoPublish(
        submitType = 5,
        backMode = 1,
        parentId = id,
    )

    //信息发布-编辑器，只传入非空参数
    fun infoPublish(
        submitType: Int,
        backMode: Int,
        parentId: Int? = null,
        applicationCode: String? = null,
        themeCode: String? = null,
        themeName: String? = null,
        spaceId: Int? = null,
        spaceName: String? = null,
        classify: List<String>? = null,
        labels: ArrayList<DataClassifyLabel>? = null,
    ) = XRouter(RouterPath.INFO_PUBLISH) {
        // Only submitType and backMode are always set. Each optional argument adds its extra only
        // when non-null, so a null leaves the key absent rather than storing a null. For example,
        // spaceEdit(5) sets submitType 1, backMode 1 and PARENT_ID 5, and nothing else.
        withInt(RouteParam.INFO_SUBMIT_TYPE, submitType)
        withInt(RouteParam.INFO_SUBMIT_BACK_MODE, backMode)
        parentId?.let { withInt(RouteParam.PARENT_ID, parentId) }
        applicationCode?.let { withString(RouteParam.APPLICATION_CODE, applicationCode) }
        themeCode?.let { withString(RouteParam.THEME_CODE, themeCode) }
        themeName?.let { withString(RouteParam.THEME_NAME, themeName) }
        spaceId?.let { withInt(RouteParam.SPACE_ID, spaceId) }
        spaceName?.let { withString(RouteParam.SPACE_NAME, spaceName) }
        // Precondition: classify must actually be an ArrayList, since the cast fails with
        // ClassCastException for any other List implementation.
        classify?.let { withStringArrayList(RouteParam.CLASSIFY, it as ArrayList<String>) }
        labels?.let { withParcelableArrayList(RouteParam.LABELS, it) }
    }

    //预览媒体
    var previewMediasInstance: List<DataFile>? = null
    /**
     * The cover variant passes uiMode 1 and the plain variant uiMode 0. Both resolve to the
     * private three-argument overload by arity.
     */
    fun infoPreviewMediaByCover(index: Int, dataFiles: List<DataFile>) = infoPreviewMedia(index, 1, dataFiles)
    fun infoPreviewMedia(index: Int, dataFiles: List<DataFile>) = infoPreviewMedia(index, 0, dataFiles)
    private fun infoPreviewMedia(index: Int, uiMode: Int, dataFiles: List<DataFile>) = XRouter(RouterPath.INFO_PREVIEW_MEDIA) {
        // The file list is not put in the route extras. It is stored in previewMediasInstance,
        // which each preview route's block overwrites with its own list.
        previewMediasInstance = dataFiles
        withInt(RouteParam.PREVIEW_INDEX, index)
        withInt(RouteParam.PREVIEW_UI_MODE, uiMode)
    }

    //草稿
    fun infoDraft(
        spaceId: Int,
        themeCode: String,
        themeName: String
    ) = XRouter(RouterPath.INFO_DRAFT) {
        withInt(RouteParam.SPACE_ID, spaceId)
        withString(RouteParam.THEME_CODE, themeCode)
        withString(RouteParam.THEME_NAME, themeName)
    }

    //信息详情
    fun infoShow(
        id: Int,
        topUpCommentId: Int? = null,
    ) = XRouter(RouterPath.INFO_SHOW) {
        withInt(RouteParam.ID, id)
        // The top-up id is added only when given, so infoShow(10) carries just ID 10.
        topUpCommentId?.let { withInt(RouteParam.TOP_UP_COMMENT_ID, it) }
    }

    //评论详情
    fun commentShow(
        id: Int,
        topUpReplyId: Int? = null,
    ) = XRouter(RouterPath.COMMENT_SHOW) {
        withInt(RouteParam.ID, id)
        topUpReplyId?.let { withInt(RouteParam.TOP_UP_REPLY_ID, it) }
        needLogin()
    }

    //我的浏览历史
    fun infoRecord(
        userId: Int,
        relation: Int,
    ) = XRouter(RouterPath.INFO_RECORD) {
        withInt(RouteParam.USER_ID, userId)
        withInt(RouteParam.RELATION, relation)
    }

    //信息列表页，通过代号
    fun infoListIndex(
        applicationName: String,
        applicationCode: String
    ) = XRouter(RouterPath.INFO_LIST_INDEX) {
        withString(RouteParam.NAME, applicationName)
        withString(RouteParam.CODE, applicationCode)
    }

    fun infoSearch() = XRouter(RouterPath.INFO_SEARCH)
}
