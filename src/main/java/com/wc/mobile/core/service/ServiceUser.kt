/*
 * Defines the user service as an ARouter provider that builds nullable XRouter targets for login,
 * a user's profile and a report screen. Each routeReport parameter defaults to null.
 */
package com.wc.mobile.core.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wc.mobile.core.XRouter
import com.calravio.core.utils.LogUtils

interface ServiceUser : IProvider {

    /**
     * The default only writes a debug log, so implementations need only the route methods.
     */
    override fun init(context: Context?) {
        LogUtils.d("ServiceUser, init")
    }

    /**
     * 跳路由: 登录
     */
    fun routeLogin(mode: String? = null): XRouter?

    /**
     * 跳路由: 展示用户
     * @param userId: 用户ID
     */
    fun routeUserShow(userId: Int): XRouter?

    /**
     * 跳路由: 个人举报
     */
    fun routeReport(
        userId: Int? = null,
        reportedType: Int? = null,
        reportedOid: Int? = null,
    ): XRouter?

    companion object {
        // Exposed as a constant so callers can name this service without an instance.
        const val ROUTE = "/user/service"
    }
}
