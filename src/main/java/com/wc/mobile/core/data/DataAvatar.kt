/*
 * Data class wrapping a list of DataFile values under the field file.
 */
package com.wc.mobile.core.data

data class DataAvatar(
    val file: List<DataFile>
)
