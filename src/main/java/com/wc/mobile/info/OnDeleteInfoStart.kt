/*
 * Runs from deleteInfo's onStart, before the delete flow emits anything.
 */
package com.wc.mobile.info

suspend fun onDeleteInfoStart() {

}
