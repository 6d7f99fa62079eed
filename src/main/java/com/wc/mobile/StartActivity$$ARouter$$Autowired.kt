/*
 * Builds the ARouter injector for StartActivity; it looks up a SerializationService and then
 * assigns a routed ServiceSite instance directly to the activity's serviceSite field. A null
 * target fails on the non-null assertion.
 */
package com.wc.mobile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceSite

// ARouter finds this injector by its class name.
class `StartActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      val targetParameter = target as StartActivity?
      targetParameter!!.serviceSite = ARouter.getInstance().navigation(ServiceSite::class.java)
  }
}
