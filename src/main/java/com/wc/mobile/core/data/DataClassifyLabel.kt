/*
 * A parcelable label group whose mutable property list is the shared state behind its methods.
 * addProperty appends new entries, hasChecked and verifyRequired read their checked flags, and
 * toJsonObject serializes the checked names. getLabelGroupName builds a styled title from the
 * required and mcq flags.
 */
package com.wc.mobile.core.data

import android.os.Parcelable
import android.text.SpannableStringBuilder
import com.google.gson.annotations.JsonAdapter
import com.wc.mobile.resource.R
import com.calravio.core.utils.ColorUtils
import com.calravio.core.utils.SpanUtils
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class DataClassifyLabel(
    val id: Int = 0,
    val name: String = "",
    val desc: String = "",
    val mcq: Boolean = false,
    val required: Boolean = false,
    val select: Boolean = false,
    val custom: Boolean = false,
    val theme_code: String = "",
    @JsonAdapter(PropertyTypeAdapter::class)
    var property: MutableList<DataLabelProperty> = arrayListOf()
) : Parcelable {
    /**
     * With name "Size", required true and mcq false, the result is "Size*  (必选、单选)", with a red
     * asterisk.
     */
    fun getLabelGroupName(): SpannableStringBuilder {
        return SpanUtils().apply {
            append(name)
            if (required) {
                append("*").setForegroundColor(ColorUtils.getColor(R.color.red))
            }
            append("  (")
            if (required) {
                append("必选、")
            }
            append(if (mcq) "多选" else "单选")
            append(")")
        }.create()
    }

    fun addProperty(str: String): Boolean {
        if (property.all { it.name != str }) {
            // Rejects duplicate names by returning false. The new id equals the current size, so a
            // list of three gets id 3, and the new entry starts unchecked.
            property.add(DataLabelProperty(property.lastIndex + 1, str, false))
            return true
        }
        return false
    }

    fun hasChecked(): Boolean {
        return property.any { it.isChecked }
    }

    // Passes only for a required group that has a checked property
    fun verifyRequired(): Boolean {
        if (required) {
            return property.any { it.isChecked }
        }
        return false
    }

    fun toJsonObject(): JSONObject {
        return JSONObject().run {
            put("name", name)
            // Only checked names are written, so an empty JSON array is sent when nothing is
            // checked.
            put("property", JSONArray(property.filter { it.isChecked }.map { it.name }))
        }
    }
}
