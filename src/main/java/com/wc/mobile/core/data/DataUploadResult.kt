/*
 * Empty type with no fields or behaviour.
 */
package com.wc.mobile.core.data

class DataUploadResult
