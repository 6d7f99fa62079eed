/*
 * Source-only annotation whose companion holds the +1 and -1 count deltas.
 */
package com.wc.mobile.core.common

@Retention(AnnotationRetention.SOURCE)
annotation class UpdateNum() {
    companion object {
        const val Add = 1
        const val Del = -1
    }
}
