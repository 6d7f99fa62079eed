/*
 * Looks up the ServiceSite provider through ARouter and assigns it to ActInfoPublish.serviceSite
 * when that activity's init calls inject.
 */
package com.wc.mobile.info.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceSite

class `ActInfoPublish$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The target has to be an ActInfoPublish, because any other type makes this cast throw.
        val substitute = target as ActInfoPublish
        substitute.serviceSite = ARouter.getInstance().navigation(
        ServiceSite::class.java
        )
    }
}
