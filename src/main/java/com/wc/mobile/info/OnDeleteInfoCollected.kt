/*
 * Receives each value deleteInfo collects from the info-delete flow.
 */
package com.wc.mobile.info

suspend fun onDeleteInfoCollected(data: Any?) {

}
