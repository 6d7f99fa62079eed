package com.wc.mobile.site

/**
 * Route paths that Router hands to XRouter to address this module's screens.
 */
object RouterPath {
    const val THEME_LIST = "/them/list"
    const val THEME_CLASSIFY = "/them/classify"
    const val THEME_CLASSIFY_LABEL_PROPERTY_CHECK = "/them/classify/labelPropertyCheck"
    const val SITE_LIST = "/site/list"
    const val SITE_GEO_LIST = "/site/geo/list"
}
