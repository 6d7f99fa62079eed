/*
 * Holds a selectable tag with its id, name and checked state, and implements Parcelable by hand.
 * createFromParcel must read the fields in the same order that writeToParcel writes them: int,
 * string, then int.
 */
package com.wc.mobile.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 标签信息
 *
 * @property id 标签ID
 * @property name 标签名称
 * @property isChecked 标签是否被选中
 */
data class DataLabelProperty(
	val id: Int,
	val name: String,
	var isChecked: Boolean
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
		writeInt(id)
		writeString(name)
		// Stored as 1 or 0, because the read side treats any non-zero value as checked.
		writeInt(if (isChecked) 1 else 0)
	}
	
	companion object CREATOR : Parcelable.Creator<DataLabelProperty> {
		override fun createFromParcel(parcel: Parcel): DataLabelProperty {
			return DataLabelProperty(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<DataLabelProperty?> {
			return arrayOfNulls(size)
		}
	}
}
