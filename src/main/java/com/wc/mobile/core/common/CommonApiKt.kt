/*
 * Names the progress callback type, taking one Float per call, that uploadMedia forwards to the
 * upload manager.
 */
package com.wc.mobile.core.common

typealias OnUploadListener = (Float) -> Unit
