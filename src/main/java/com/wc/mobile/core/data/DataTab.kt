/*
 * Base type for items shown as tabs, each supplying its own label.
 */
package com.wc.mobile.core.data

abstract class DataTab {
    abstract fun getTabName():String
}
