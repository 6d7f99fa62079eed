/*
 * Defines the message service as an ARouter provider whose only required method sets up push with
 * a ViewModelStoreOwner.
 */
package com.wc.mobile.core.service

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.calravio.core.utils.LogUtils

interface ServiceMessage : IProvider {

    /**
     * The default only writes a debug log, so implementations need only add initPush.
     */
    override fun init(context: Context?) {
        LogUtils.d("ServiceMessage, init")
    }

    /**
     * IM: 初始化
     */
    fun initPush(main: ViewModelStoreOwner)

    companion object {
        const val ROUTE = "/message/service"
    }

}
