/*
 * Holds one node record from a node list and derives what screens show from it: the display name,
 * a joined province-city-district label, and whether the node counts as a site. Equality and
 * hashing use only id. The record is written to a Parcel field by field, and the nested Creator
 * reads the fields back in the same order.
 */
package com.wc.mobile.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 站点信息
 */
@Keep
data class DataSite(
    var id: Int = 0,//节点id
    var code: Int = 0,//节点编号
    var name: String = "", //节点名称
    var name_short: String = "",//节点简称
    var province_code: Int = 0,//省code
    var province_name: String = "",//省
    var city_code: Int? = null,//市code
    var city_name: String = "",//市
    var area_code: Int? = null,//县区code
    var area_name: String = "",//县区
    var avatar_url: String = "",//站点图标
    var level: Int = 0,//级别，4、5为站点
    var switch: Int = 0,//开关
    var status: Int = 0,//状态
    var pinyin: String = "",//拼音
) : Parcelable {

    /**获取显示的站点名称*/
    val siteName: String get() {
        // An empty short name falls back to the full name.
        if (name_short.isEmpty()) {
            return name
        }
        return name_short
    }

    /**省-市-县区，空的部分省略*/
    val areaName: String get() {
        var areaName = ""
        if (province_name.length > 0) {
            areaName = areaName.plus(province_name)
        }

        // A dash goes between province and city only when both are present.
        if (province_name.length > 0 && city_name.length > 0) {
            areaName = areaName.plus("-")
        }
        if (city_name.length > 0) {
            areaName = areaName.plus(city_name)
        }

        // This tests the text built so far rather than the city, so province "A", city "" and
        // district "C" gives "A-C".
        if (areaName.length > 0 && area_name.length > 0) {
            areaName = areaName.plus("-")
        }
        if (area_name.length > 0) {
            areaName = areaName.plus(area_name)
        }

        return areaName
    }

    fun isSite(): Boolean {
        // Only levels 4 and 5 count as sites.
        return level == 4 || level == 5
    }


    /**
     * Two records with the same id are equal even if every other field differs, which affects
     * contains, distinct and set or map lookups.
     */
    override fun equals(other: Any?): Boolean {
        val o = other as? DataSite ?: return false
        return id == o.id
    }

    /**
     * This matches equals, since both use only id.
     */
    override fun hashCode(): Int {
        return id
    }

    /**
     * The write order must match the Creator's read order exactly, or every later field is
     * misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(code)
        parcel.writeString(name)
        parcel.writeString(name_short)
        parcel.writeInt(province_code)
        parcel.writeString(province_name)
        parcel.apply {
            // A nullable code is written as a presence flag (0 or 1), followed by the value only
            // when the flag is 1.
            if (city_code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                if (city_code != null) {
                    writeInt(city_code!!)
                }
            }
        }
        parcel.writeString(city_name)
        parcel.apply {
            if (area_code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                if (area_code != null) {
                    writeInt(area_code!!)
                }
            }
        }
        parcel.writeString(area_name)
        parcel.writeString(avatar_url)
        parcel.writeInt(level)
        parcel.writeInt(switch)
        parcel.writeInt(status)
        parcel.writeString(pinyin)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each nullable code is read as a flag first, and the value is read only when the flag is not
     * 0.
     */
    class Creator : Parcelable.Creator<DataSite> {
        override fun createFromParcel(source: Parcel): DataSite {
            return DataSite(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),//city_code
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),//area_code
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DataSite?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSite> = Creator()
    }
}
