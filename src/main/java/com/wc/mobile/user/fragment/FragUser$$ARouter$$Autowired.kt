/*
 * Fills FragUser's serviceInfo with the ServiceInfo provider that ARouter returns when inject
 * runs.
 */
package com.wc.mobile.user.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceInfo

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
class `FragUser$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for a null target or for any object that is not a FragUser.
        val substitute = target as FragUser
        substitute.serviceInfo = ARouter.getInstance().navigation(ServiceInfo::class.java)
    }
}
