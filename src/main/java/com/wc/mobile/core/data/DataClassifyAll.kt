/*
 * Wraps a list of DataClassify nodes under the field classify.
 */
package com.wc.mobile.core.data

data class DataClassifyAll(
    val classify: List<DataClassify>
)
