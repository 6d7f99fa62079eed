/*
 * Defines the ARouter IProvider contract for info content. Most methods build a nullable XRouter
 * to navigate to a screen. infoSpaceListByMine instead streams the current user's space list as a
 * Flow. submitReply takes the reply fields, all optional except commentId, and onClickToPublish
 * returns nothing.
 */
package com.wc.mobile.core.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfoAll
import kotlinx.coroutines.flow.Flow

/**
 * Unlike the other services here, this one gives no default for init, so each implementation must
 * supply IProvider.init itself.
 */
interface ServiceInfo : IProvider {

    /**
     * 跳路由: 展示信息
     * @param id 信息ID
     */
    fun routeInfoShow(id: Int, topUpCommentId: Int? = null): XRouter?

    /**
     * 空间列表
     */
    fun infoSpaceListByMine(): Flow<DataInfoAll?>

    /**
     * 进入: 展示评论
     */
    fun routeCommentShow(
        id: Int,
        topUpReplyId: Int? = null
    ): XRouter?

    /**
     * 提交评论和回复
     */
    fun submitReply(
        commentId: Int,
        contentId: Int? = null,
        spaceId: Int? = null,
        replyTo: Int? = null,
        replyToUserId: Int? = null,
        text: String = "",
        mediaFile: DataFile? = null,
    )

    /**
     * 跳路由: 编辑空间
     */
    fun routeSpaceEdit(spaceId: Int): XRouter?

    /**
     * 进入: 他的空间列表
     * @param userId 用户id
     * @param relation 互联规则
     */
    fun routeInfoRecord(
        userId: Int,
        relation: Int,
    ): XRouter?

    /**
     * 跳路由: 编辑信息
     */
    fun routeInfoEdit(id: Int): XRouter?

    /**
     * 进入: 搜索
     */
    fun routeInfoSearch(): XRouter?

    /**
     * 进入: 展示空间
     */
    fun routeSpaceHome(spaceId: Int): XRouter?

    /**
     * 跳路由: 信息列表
     */
    fun routeInfoList(
        applicationName: String,
        applicationCode: String,
    ): XRouter?

    /**
     * 跳路由: 点击发布信息
     */
    fun onClickToPublish()

    /**
     * 跳路由: 发布信息
     */
    fun routeInfoPublish(
        applicationCode: String,
        themeCode: String,
        themeName: String,
        spaceId: Int,
        classify: List<String>? = null,
        labels: ArrayList<DataClassifyLabel>? = null
    ): XRouter?

    companion object {
        // Kept in the companion so callers can name this service's path without holding an
        // instance.
        const val ROUTE = "/info/service"
    }

}
