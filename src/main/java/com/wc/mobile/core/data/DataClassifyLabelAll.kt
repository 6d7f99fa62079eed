/*
 * Wraps a list of label groups as a single container.
 */
package com.wc.mobile.core.data

data class DataClassifyLabelAll(
    val label: List<DataClassifyLabel>
)
