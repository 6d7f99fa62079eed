/*
 * Gson adapter that writes a DataLabelProperty list as a JSON array of names and reads such an
 * array back into labels.
 */
package com.wc.mobile.core.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 自定义类型适配器
 * 实现JSON的写入 和 读取
 */
class PropertyTypeAdapter : TypeAdapter<List<DataLabelProperty>>() {

    override fun write(jw: JsonWriter?, list: List<DataLabelProperty>?) {
        jw?.beginArray()
        // A null list still writes an empty array when the writer is non-null.
        list?.forEach { property ->
            jw?.value(property.name)
        }
        jw?.endArray()
    }

    override fun read(jr: JsonReader?): List<DataLabelProperty> {
        val list = ArrayList<DataLabelProperty>()
        jr?.beginArray()
        // Ids count only string entries, so ["a", 5, "b"] yields ids 0 and 1 and drops the 5.
        var id = 0
        while (jr?.hasNext() == true) {
            if (jr.peek() == JsonToken.STRING) {
                // Every label read back gets false as its third argument, whatever was written.
                val label = DataLabelProperty(id, jr.nextString(), false)
                list.add(label)
                id++
            } else {
                jr.skipValue()
            }
        }
        jr?.endArray()
        return list
    }

}
