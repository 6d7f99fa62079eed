/*
 * Holds event keys for page and app lifecycle events, plus keys for the last version code, last
 * version name and install flag.
 */
package com.calravio.xasms

object CommonKey {
    const val APP_PAGE_START = "APP_PAGE_START"
    const val APP_PAGE_END = "APP_PAGE_END"
    const val KEY_APP_START = "APP_START"
    const val KEY_APP_INSTALL = "APP_INSTALL"
    const val KEY_APP_UPDATE = "APP_UPDATE"
    const val KEY_APP_UNINSTALL = "APP_UNINSTALL"

    const val LAST_VERSION_CODE = "LAST_VERSION_CODE"
    const val LAST_VERSION_NAME = "LAST_VERSION_NAME"
    const val IS_INSTALL = "IS_INSTALL"
}
