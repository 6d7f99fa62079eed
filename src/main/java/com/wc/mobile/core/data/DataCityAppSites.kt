/*
 * Holds a list of DataCityApp entries, empty by default.
 */
package com.wc.mobile.core.data

class DataCityAppSites {
    var applications: List<DataCityApp> = arrayListOf()
}
