/*
 * Stores the extras map as a JSON string column and reads it back. A null or empty map is stored
 * as null. On reading, null text, empty text and "{}" all come back as null rather than an empty
 * map.
 */
package com.calravio.xasms

import androidx.room.TypeConverter
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DataEventConverters {

    @Throws(JSONException::class)
    @TypeConverter
    fun stringToExtras(str: String?): Map<String, String>? {
        if (str.isNullOrEmpty()) return null
        // Throws JSONException when the text is not a JSON object.
        val jsonObject = JSONObject(str)
        if (jsonObject.length() == 0) return null
        val map = mutableMapOf<String, String>()
        val iter: Iterator<String> = jsonObject.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            // Every value becomes its string form, e.g. the number 5 turns into "5" and a nested
            // object into its JSON text.
            var value: Any = jsonObject[key].toString()
            if (value is JSONObject || value is JSONArray) value = value.toString()
            map[key] = value as String
        }
        return map
    }

    @TypeConverter
    fun extrasToString(map: Map<String, String>?): String? {
        if (map.isNullOrEmpty()) return null
        return Gson().toJson(map)
    }

}
