/*
 * Fills the serviceSite field of a VMInfoSearch with the provider that ARouter looks up by type;
 * VMInfoSearch's init calls ARouter inject, which reaches this inject.
 */
package com.wc.mobile.info.vm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceSite

class `VMInfoSearch$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws when o is null or is not a VMInfoSearch.
        val target: VMInfoSearch = o as VMInfoSearch
        target.serviceSite = ARouter.getInstance().navigation(ServiceSite::class.java)
    }
}
