/*
 * Gives ARouter the interceptor classes to run on navigation, keyed by priority.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.facade.template.IInterceptorGroup
import com.wc.mobile.core.common.CommonRouterInterceptor

// The interceptors of the app, by priority.
class `ARouter$$Interceptors$$app` : IInterceptorGroup {
    override fun loadInto(interceptors: MutableMap<Int, Class<out IInterceptor>>) {
        // Only one interceptor is registered, at priority 1; ARouter creates it from the class.
        interceptors[1] = CommonRouterInterceptor::class.java
    }
}
