/*
 * Wraps each login, SMS code, profile, avatar, report and account-cancel request in a cold Flow
 * that runs on the IO dispatcher. Each function builds a flow that, when collected, calls the
 * matching ApiManager function, passes its result through catchData, and emits that single value.
 * Nothing is sent until a collector subscribes, and collecting the same Flow twice sends the
 * request twice.
 */
package com.wc.mobile.user

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataAvatar
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.core.data.DataUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state of its own, so its functions can be called in any order and each returned Flow is
 * independent of the others.
 */
object Api {

//    ------------------------- Login -----------------------------------

    /** 短信 --> 手机号 --> 账号密码登录 */
    fun authSigninAccount(
        account: String,
        passwd: String
    ): Flow<DataLogin?> {
        // flowOn(Dispatchers.IO) moves the upstream ApiManager call onto the IO pool while the
        // collector keeps its own context; without it the request would run on whatever dispatcher
        // the collector uses, for example the main thread.
        return flow { emit(
            ApiManager.authSigninAccount(account, passwd).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 短信 --> 手机号 --> 验证码获取 */
    fun authMobileMsg(
        mobile: String
    ): Flow<String?> {
        return flow { emit(
            ApiManager.authMobileMsg(mobile).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 短信 --> 手机号 --> 验证码校验 */
    fun authMobileMsgVerify(
        mobile: String,
        msgCode: String
    ): Flow<String?> {
        return flow { emit(
            ApiManager.authMobileMsgVerify(mobile, msgCode).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 短信 --> 手机号 --> 手机号登录 */
    fun authSigninMobile(
        mobile: String, device: String
    ): Flow<DataLogin?> {
        return flow { emit(
            ApiManager.authSigninMobile(mobile, device).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 短信 --> 手机号 --> 修改密码 */
    fun setPassword(
        userid: Int, passwd: String
    ): Flow<Any?> {
        // Unlike the profile edits below, the target user is passed in explicitly as userid.
        return flow { emit(
            ApiManager.setPassword(userid, passwd).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

//    ------------------------- Info -----------------------------------

    /** 个人中心 --> 用户信息 --> 个人、陌生人 */
    fun infoUserInfo(
        userId: Int
    ): Flow<DataUser?> {
        return flow { emit(
            ApiManager.infoUserInfo(userId).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 个人中心 --> 资料 --> 修改名称 */
    fun userInformationEditUserName(
        userName: String = ""
    ): Flow<Any?> {
        // The default value is forwarded unchanged; no check on userName happens here.
        return flow { emit(
            ApiManager.userInformationEditUserName(userName).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 个人中心 --> 资料 --> 修改头像、签名、性别 */
    fun userInformationEdit(
        portrait: String = "",
        signature: String = "",
        gender: String = ""
    ): Flow<Any?> {
        // All three fields go out in one call, so a caller that sets only signature still sends
        // portrait and gender at their default values.
        return flow { emit(
            ApiManager.userInformationEdit(portrait, signature, gender).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 个人中心 --> 设置 --> 个性化设置 --> 隐藏关注  */
    fun setUserLikeVisible(
        isLikeVisible: Boolean
    ): Flow<Any?> {
        return flow { emit(
            ApiManager.setUserLikeVisible(isLikeVisible).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 头像列表 */
    fun getListAvatar(
    ): Flow<DataAvatar?> {
        return flow { emit(
            ApiManager.getListAvatar().catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 举报中心 --> 举报 */
    fun report(
        reported: Int? = null, // 被举报人ID
        reportedType: Int? = null, // 被举报类型ID
        reportedOid: Int? = null, // 被举报对象ID
        content: String,
        pictures: List<String>? = null,
    ): Flow<Any?> {
        // The three ids and pictures default to null and are forwarded as given; only content must
        // be supplied.
        return flow { emit(
            ApiManager.report(
                reported, reportedType, reportedOid, content, pictures
            ).catchData()
        ) }.flowOn(Dispatchers.IO)
    }

    /** 账号 --> 注销 */
    fun cancelUser(): Flow<Any?> {
        return flow { emit(
            ApiManager.cancelUser().catchData()
        ) }.flowOn(Dispatchers.IO)
    }
}
