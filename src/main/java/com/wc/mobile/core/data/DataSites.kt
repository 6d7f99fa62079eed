/*
 * Groups site lists, geographic areas and one optional site, all optional.
 */
package com.wc.mobile.core.data

data class DataSites(
    var sites: MutableList<DataSite> = mutableListOf(),
    var geo_areas: MutableList<DataSite> = mutableListOf(),
    var site: DataSite? = null
)
