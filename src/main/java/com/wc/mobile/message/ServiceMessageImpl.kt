package com.wc.mobile.message

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.wc.mobile.core.service.ServiceMessage
import com.wc.mobile.message.vm.VMMessage

class ServiceMessageImpl: ServiceMessage {

    override fun init(context: Context?) {
        super.init(context)
    }

    /**
     * Loads the message class list and starts push through the VMMessage scoped to owner, so the
     * same owner reuses one instance.
     */
    override fun initPush(owner: ViewModelStoreOwner) {
        ViewModelProvider(owner)[VMMessage::class.java].apply {
            cityMsgClassList()
            initPush()
        }
    }
}
