/*
 * Fills FragHome's ServiceSite field by looking it up as an ARouter provider. FragHome's
 * constructor reaches it through ARouter.inject, and the target is cast unchecked, so any other
 * object throws ClassCastException.
 */
package com.wc.mobile.info.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceSite

// Injects the @Autowired fields of FragHome through ARouter.
class `FragHome$$ARouter$$Autowired`: ISyringe{

	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		(target as FragHome).serviceSite = ARouter.getInstance().navigation(ServiceSite::class.java)
	}
}
