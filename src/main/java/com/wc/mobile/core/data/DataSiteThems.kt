/*
 * Holds a mutable list of themes, empty by default.
 */
package com.wc.mobile.core.data

data class DataSiteThems(
    var themes: MutableList<DataSiteThem> = mutableListOf()
)
