/*
 * Fills the ARouter-autowired field of FragHomeIndex: inject casts the target, then looks up the
 * ServiceSite provider through ARouter navigation and stores it in serviceSite.
 */
package com.wc.mobile.info.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceSite

open class `FragHomeIndex$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(__target: Any?) {
        // A target that is not a FragHomeIndex, including null, makes this cast throw.
        val substitute = __target as FragHomeIndex
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        substitute.serviceSite = ARouter.getInstance().navigation(ServiceSite::class.java)
    }
}
