/*
 * Fills FragDiscover's serviceInfo when ARouter inject is called on that fragment, by asking
 * ARouter for the ServiceInfo provider.
 */
package com.wc.mobile.site.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceInfo

// ARouter looks this class up by the name "<target class>$$ARouter$$Autowired"
class `FragDiscover$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a FragDiscover makes this cast throw ClassCastException.
        val substitute = target as FragDiscover
        substitute.serviceInfo = ARouter.getInstance().navigation(ServiceInfo::class.java)

    }

}
