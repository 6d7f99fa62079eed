/*
 * Fills VMUserMine's @Autowired field through ARouter by assigning serviceInfo from the provider
 * that ARouter's navigation returns for ServiceInfo.
 */
package com.wc.mobile.user.vm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.service.ServiceInfo

class `VMUserMine$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives anything other than a VMUserMine.
    val substitute = target as VMUserMine
    substitute.serviceInfo = ARouter.getInstance().navigation(ServiceInfo::class.java)
  }
}
