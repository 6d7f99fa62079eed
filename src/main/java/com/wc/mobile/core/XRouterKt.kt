/*
 * Marks a route as needing login by setting RouteParam.NEED_LOGIN to true.
 */
package com.wc.mobile.core

import com.alibaba.android.arouter.facade.Postcard
import com.wc.mobile.core.common.RouteParam

fun Postcard.needLogin() {
    withBoolean(RouteParam.NEED_LOGIN, true)
}
