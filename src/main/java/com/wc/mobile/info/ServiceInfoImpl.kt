/*
 * Implements ServiceInfo by passing every call except init straight to Router, CommonFetch or Api.
 * The class keeps no state of its own. Each route method returns the XRouter that Router builds.
 * onClickToPublish and submitReply hand their work to CommonFetch, and infoSpaceListByMine returns
 * Api's Flow unchanged. init ignores the context and only writes a debug log, so no call here
 * depends on it having run first.
 */
package com.wc.mobile.info

import android.content.Context

import com.wc.mobile.core.XRouter
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfoAll
import com.wc.mobile.core.service.ServiceInfo
import com.calravio.core.utils.LogUtils

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

class ServiceInfoImpl : ServiceInfo {
    override fun init(context: Context?) {
        LogUtils.d("ServiceInfo, init")
    }
    override fun onClickToPublish() = CommonFetch.onClickToPublish()

    override fun routeSpaceEdit(spaceId: Int): XRouter = Router.spaceEdit(spaceId)

    /**
     * The first two positional arguments of Router.infoPublish are fixed at 2 and 1, so callers
     * cannot choose them. Every caller value after them is passed by name unchanged, including
     * null classify or labels.
     */
    override fun routeInfoPublish(
        applicationCode : String,
        themeCode : String,
        themeName : String,
        spaceId         : Int,
        classify        : List<String>?,
        labels          : ArrayList<DataClassifyLabel>?
    ): XRouter = Router.infoPublish(
        2,
        1,
        applicationCode = applicationCode,
        themeCode = themeCode,
        themeName = themeName,
        spaceId = spaceId,
        classify = classify,
        labels = labels
    )

    override fun routeInfoEdit(id: Int): XRouter = Router.infoEdit(id)
    override fun routeSpaceHome(spaceId: Int): XRouter = Router.spaceHome(spaceId)
    override fun routeInfoShow(id: Int, topUpCommentId: Int?): XRouter = Router.infoShow(id, topUpCommentId)
    override fun routeCommentShow(id: Int, topUpReplyId : Int?): XRouter = Router.commentShow(id, topUpReplyId)
    override fun routeInfoRecord(userId: Int, relation: Int): XRouter = Router.infoRecord(userId, relation)
    override fun routeInfoList(applicationName: String, applicationCode: String): XRouter = Router.infoListIndex(applicationName, applicationCode)
    override fun routeInfoSearch(): XRouter = Router.infoSearch()

    /**
     * Every nullable id and mediaFile is forwarded as given, null included. Nothing is returned,
     * so any outcome surfaces only through CommonFetch.
     */
    override fun submitReply(commentId: Int, contentId: Int?, spaceId: Int?, replyTo: Int?, replyToUserId: Int?, text: String, mediaFile: DataFile?) {
        CommonFetch.submitReply(commentId, contentId, spaceId, replyTo, replyToUserId, text, mediaFile)
    }

    /**
     * The Flow emits a nullable DataInfoAll, so collectors must handle null.
     */
    override fun infoSpaceListByMine(): Flow<DataInfoAll?> = Api.infoSpaceListByMine()
}
