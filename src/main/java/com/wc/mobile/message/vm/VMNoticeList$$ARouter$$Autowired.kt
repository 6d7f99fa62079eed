/*
 * Fills the serviceInfo field of a VMNoticeList passed to inject with the ServiceInfo provider
 * looked up through ARouter; VMNoticeList calls this from its init block.
 */
package com.wc.mobile.message.vm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceInfo

class `VMNoticeList$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException here.
        val substitute = target as VMNoticeList?
        substitute!!.serviceInfo = ARouter.getInstance().navigation(ServiceInfo::class.java)
    }
}
