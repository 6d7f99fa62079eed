/*
 * Lists five plain enum constants that carry no data; declaration order fixes each ordinal.
 */
package com.wc.mobile.user

enum class SettingToggle {
    DRAKE, COLORFUL, LIKE, VIBRATE, NOTICE
}
