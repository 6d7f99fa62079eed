/*
 * Request body carrying a sell price and a cost price as floats.
 */
package com.wc.mobile.core.data

data class InfoDynamicPriceRequest(
    val sell_price: Float,
    val cost_price: Float
)
