/*
 * Performs ARouter's field injection for VMMain: inject looks up ServiceMessage through ARouter
 * navigation and assigns the result to the target's serviceMessage.
 */
package com.wc.mobile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceMessage

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
class `VMMain$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not a VMMain.
        val substitute = target as VMMain
        substitute.serviceMessage = ARouter.getInstance()
            .navigation(ServiceMessage::class.java)
    }
}
