/*
 * Models submission kinds as singleton cases and maps them to and from integer codes 0 to 5. toInt
 * and toSubmitType are inverses for the six named cases. Unknown gives -1, and any unmapped
 * integer maps back to Unknown. The predicates group cases by target and by add versus edit, and
 * Unknown fails all five.
 */
package com.wc.mobile.info.vm

sealed class InfoSubmitType {
    data object Unknown : InfoSubmitType()

    data object AddSpace : InfoSubmitType()
    data object EditSpace : InfoSubmitType()

    data object AddInfo : InfoSubmitType()
    data object EditInfo : InfoSubmitType()

    data object AddDraft : InfoSubmitType()
    data object EditDraft : InfoSubmitType()


    fun toInt(): Int {
        return when (this) {
            AddSpace -> 0
            EditSpace -> 1
            AddInfo -> 2
            EditInfo -> 3
            AddDraft -> 4
            EditDraft -> 5
            else -> -1
        }
    }

    companion object {
        /**
         * For example, 3 yields EditInfo, while 7 or -1 yields Unknown.
         */
        fun toSubmitType(value: Int): InfoSubmitType {
            return when (value) {
                0 -> AddSpace
                1 -> EditSpace
                2 -> AddInfo
                3 -> EditInfo
                4 -> AddDraft
                5 -> EditDraft
                else -> Unknown
            }
        }
    }

    fun isSpace(): Boolean {
        return this is EditSpace || this is AddSpace
    }

    fun isInfo(): Boolean {
        return this is AddInfo || this is EditInfo
    }

    fun isDraft(): Boolean {
        return this is AddDraft || this is EditDraft
    }

    fun isAdd(): Boolean {
        return this == AddSpace || this == AddInfo || this == AddDraft
    }

    fun isEdit(): Boolean {
        return this == EditSpace || this == EditInfo || this == EditDraft
    }
}
