/*
 * Wraps a mutable list of sites that starts empty.
 */
package com.wc.mobile.core.data

data class DataSitesFtprtQuery(
    var sites: MutableList<DataSite> = mutableListOf()
)
