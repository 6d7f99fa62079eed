/*
 * A sell and cost price, mapped by Gson to snake_case keys; toJsonObject writes the same keys
 * back.
 */
package com.wc.mobile.core.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.wc.mobile.resource.R
import com.calravio.core.utils.StringUtils
import org.json.JSONObject

data class DataPrice(
    @Expose
    @SerializedName("sell_price")
    val sellPrice: Float = 0f,
    @Expose
    @SerializedName("cost_price")
    val costPrice: Float? = null
) {

    fun getDiscount(): String? {
        costPrice?.also { originPrice ->
            val discount = (originPrice - sellPrice) / originPrice
            // For example, cost 100 and sell 80 give 0.2, shown as 20 after toInt truncates. A
            // cost at or below sell, or a null cost, yields null.
            if (discount > 0) {
                return StringUtils.getString(R.string.price_discount, (discount * 100).toInt())
            }
        }
        return null
    }

    fun toJsonObject(): JSONObject {
        return JSONObject().also {
            it.put("sell_price", sellPrice)
            // cost_price is left out of the JSON when it is null.
            costPrice?.also { costPrice ->
                it.put("cost_price", costPrice)
            }
        }
    }
}
