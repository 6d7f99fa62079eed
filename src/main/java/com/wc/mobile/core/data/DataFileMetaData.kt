/*
 * Holds a media file's display size, rotation, duration and thumbnail reference. The constructors
 * that take a size cap the longer side at 1080 through transformSize, while the duration-only
 * constructor leaves width and height at 0. DataFile builds these objects directly, parses them
 * from JSON with Gson, and serializes them back.
 */
package com.wc.mobile.core.data

import android.os.Parcel
import android.os.Parcelable
import com.calravio.core.utils.LogUtils

class DataFileMetaData() : Parcelable {
    var width: Int = 0
    var height: Int = 0
    var rotation: Int = 0
    var thumbnail: String = ""
    var duration: Long = 0

    /**
     * Capping runs only at construction, so later assignments to width or height are not rescaled.
     */
    constructor(width: Int, height: Int, rotation: Int) : this() {
        this.width = width
        this.height = height
        this.rotation = rotation
        transformSize()
    }

    /**
     * Used for video; capping works the same way, and duration is kept as given.
     */
    constructor(width: Int, height: Int, rotation: Int, duration: Long) : this() {
        this.width = width
        this.height = height
        this.rotation = rotation
        this.duration = duration
        transformSize()
    }

    constructor(duration: Long) : this() {
        this.duration = duration
    }

    override fun toString(): String {
        return "DataFileMetaData(width=$width, height=$height, rotation=$rotation, thumbnail='$thumbnail', duration=$duration)"
    }

    // Scales the longer side down to 1080, keeping the aspect ratio.
    private fun transformSize() {
        // Rotation is ignored when comparing sides. For example, 1500x3000 gives per 0.5 and ends
        // as 540x1080. A square 2000x2000 takes the else branch with per 1 and becomes 1080x1080.
        // The shorter side is truncated by toInt.
        if (width > 1080 || height > 1080) {
            val per = if (width > height) {
                height / width.toFloat()
            } else if (width < height) {
                width / height.toFloat()
            } else {
                1f
            }
            var w = 0
            var h = 0
            if (width > height) {
                w = 1080
                h = (1080 * per).toInt()
            } else {
                w = (1080 * per).toInt()
                h = 1080
            }

            LogUtils.d(
                "DataFileMetaData",
                "transformSize h: $height -> $h, w: $width -> $w"
            )

            width = w
            height = h

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataFileMetaData> {
            override fun createFromParcel(parcel: Parcel): DataFileMetaData {
                return DataFileMetaData().also {
                    parcel.readInt()
                }
            }

            override fun newArray(size: Int): Array<DataFileMetaData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
