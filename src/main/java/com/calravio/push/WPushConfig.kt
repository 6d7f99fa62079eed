/*
 * Declares an empty configuration class with no members or behavior.
 */
package com.calravio.push

class WPushConfig
