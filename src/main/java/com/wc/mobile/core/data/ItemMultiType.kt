/*
 * Holds a layout id that starts at 0 and only this class can change.
 */
package com.wc.mobile.core.data

class ItemMultiType {
    var layoutId: Int = 0
        private set
}
