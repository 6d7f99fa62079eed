package com.wc.mobile.info

import androidx.lifecycle.Observer
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.data.DataComment

/**
 * Implements Observer so this adapter can itself be passed as the callback when observing
 * LiveData.
 */
class AdapterComment(items: List<DataComment> = emptyList()) : BaseMultiItemAdapter<DataComment>(items), Observer<Any> {

    override fun onChanged(value: Any) {
        // The event type is checked but no event is handled yet
        val isEvent = value is XEvent
    }

}
