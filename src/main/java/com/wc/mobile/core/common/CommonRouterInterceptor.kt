/*
 * ARouter interceptor that checks each navigation before it proceeds. A postcard with no path is
 * only logged. If its extras set needLogin while AppData reports no login, it opens the login
 * route from ServiceUser and interrupts the original navigation. All other postcards continue
 * unchanged.
 */
package com.wc.mobile.core.common

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceUser
import com.calravio.core.utils.LogUtils

/**
 * 一些业务之前的处理，比如 用户是否登陆、未登陆时跳转到登录界面
 */
class CommonRouterInterceptor : IInterceptor {
    override fun init(context: Context?) {
        LogUtils.d("CommonInterceptor", "init")
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        LogUtils.d("CommonInterceptor", "path: ${postcard?.path} extra: ${postcard?.extras}")
        if (postcard?.path.isNullOrEmpty()) {
            LogUtils.e("CommonInterceptor", "not found path")
        } else {
            // getBoolean returns false when the key is missing, so routes without the flag skip
            // the login check entirely.
            if (postcard?.extras?.getBoolean("needLogin") == true && !AppData.isLogin) {
                // 需要登陆且未登陆时跳转到登录界面
                ARouter.getInstance()
                    .navigation(ServiceUser::class.java)
                    .routeLogin()
                    ?.start()
                // The requested route ends here, so ARouter's waiting thread is let go at once.
                callback?.onInterrupt(null)
            } else {
                callback?.onContinue(postcard) // 执行具体的跳转事件
            }
        }
    }

}
