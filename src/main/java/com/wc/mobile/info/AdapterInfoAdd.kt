/*
 * Declares a multi-item list adapter over items of any type, adding nothing to its base class.
 */
package com.wc.mobile.info

import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * With no argument, the adapter starts with an empty list of items.
 */
class AdapterInfoAdd(items: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(items) {


}
