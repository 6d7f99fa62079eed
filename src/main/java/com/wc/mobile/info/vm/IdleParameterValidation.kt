/*
 * Two integer constants, 0 and 1, named for cover and price.
 */
package com.wc.mobile.info.vm

object IdleParameterValidation {
    const val NEED_COVER = 0
    const val NEED_PRICE = 1
}
