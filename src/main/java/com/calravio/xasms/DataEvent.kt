package com.calravio.xasms

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One reported event, stored in the DataEvent table while offline. extras is kept as JSON text by
 * DataEventConverters.
 */
@Entity
data class DataEvent(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var key: String = "",
    var name: String = "",
    var value: String? = null,
    var time: Long = 0,
    var extras: MutableMap<String, String>? = null
) {
    /**
     * Fills the event and stamps it with the current time; extras are copied.
     */
    fun init(
        key: String,
        name: String = "",
        value: String? = null,
        ext: Map<String, String>? = null
    ): DataEvent {
        this.key = key
        this.name = name
        this.value = value
        this.time = System.currentTimeMillis()
        this.extras = ext?.toMutableMap()
        return this
    }
}
