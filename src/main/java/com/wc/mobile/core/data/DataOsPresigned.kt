/*
 * Holds a pre-signed URL and a key, both defaulting to empty.
 */
package com.wc.mobile.core.data

class DataOsPresigned {

    val pre_signed_url: String = ""
    val key: String = ""
}
