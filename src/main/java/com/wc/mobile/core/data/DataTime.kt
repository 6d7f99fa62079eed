/*
 * Holds a timestamp as seconds plus nanos and turns the seconds into a publish label relative to
 * the current clock. It is Parcelable, writing and reading both longs in the same order.
 */
package com.wc.mobile.core.data

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class DataTime(
    var seconds: Long = 0,
    var nanos: Long = 0
): Parcelable {
    /**
     * Seconds of zero or less yield "-1". A date in another calendar year shows year and date.
     * Otherwise: under one minute gives a fixed label; under one hour gives whole minutes plus a
     * suffix (150000 ms gives 2); the same month and day gives hour:minute; anything else gives
     * month-day and time.
     */
    fun toPublishTime(): String = run {
        if (seconds <= 0) return@run "-1"
        val calendar = Calendar.getInstance()
        val date = Date(seconds * 1000)
        calendar.time = date
        if (Calendar.getInstance().get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            val format = SimpleDateFormat("yyyy MM-dd")
            format.format(date)
        } else {
            // A time later than now in this year has a negative difference, so it takes the
            // under-a-minute branch.
            if (System.currentTimeMillis() - calendar.timeInMillis < 60000) {
                "刚刚"
            } else if (System.currentTimeMillis() - calendar.timeInMillis < 3600000) {
                ((System.currentTimeMillis() - calendar.timeInMillis) / (60 * 1000)).toString() + "分钟前"
            } else if (Calendar.getInstance().get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && Calendar.getInstance()
                    .get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
            ) {
                val format = SimpleDateFormat("HH:mm")
                format.format(date)
            } else {
                val format = SimpleDateFormat("MM-dd HH:mm")
                format.format(date)
            }
        }
    }

    /**
     * Reads must follow the order in writeToParcel: seconds first, then nanos.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seconds)
        parcel.writeLong(nanos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataTime> {
        override fun createFromParcel(parcel: Parcel): DataTime {
            return DataTime(parcel)
        }

        override fun newArray(size: Int): Array<DataTime?> {
            return arrayOfNulls(size)
        }
    }
}
