/*
 * Models the outcome of locating the user's city as a sealed set of states, each carrying string
 * resource ids for a title, a subtitle and a button, plus an optional site. Each subclass passes
 * its own ids or site up to the base constructor, so code can read titleRes, subTitleRes, btnRes
 * and city without checking the subtype.
 */
package com.wc.mobile.site

import androidx.annotation.StringRes
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.resource.R

sealed class LocationState(
    val titleRes: Int = 0,
    val subTitleRes: Int = 0,
    val btnRes: Int = 0,
    val city: DataSite? = null,
) {
    /**
     * Only City passes a site to the base constructor, so every other state returns null here.
     */
    fun toCity() = city

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocationState) return false
        // super is Any, so a match on all four fields still needs the same instance to return
        // true.
        if (other.titleRes == titleRes
            && other.subTitleRes == subTitleRes
            && other.btnRes == btnRes
            && other.city == city
        ) return super.equals(other)
        return false
    }

    /**
     * Only the title is set; the subtitle and button ids stay 0.
     */
    data object Location : LocationState(titleRes = R.string.location_ing)

    data class City(val it: DataSite) : LocationState(city = it)

    /**
     * The three ids are passed by position into titleRes, subTitleRes and btnRes, and each default
     * can be replaced per instance.
     */
    data class NoPermissions(
        @StringRes val titleStringRes: Int = R.string.not_location_permission,
        @StringRes val subTitleStringRes: Int = R.string.not_found_city_from_location,
        @StringRes val btnStringRes: Int = R.string.location,
    ) : LocationState(titleStringRes, subTitleStringRes, btnStringRes)

    data class LocationClosed(
        @StringRes val titleStringRes: Int = R.string.not_location_closed,
        @StringRes val subTitleStringRes: Int = R.string.not_found_city_from_location,
        @StringRes val btnStringRes: Int = R.string.location,
    ) : LocationState(titleStringRes, subTitleStringRes, btnStringRes)

    data class NotFound(
        @StringRes val titleStringRes: Int = R.string.not_found_city,
        @StringRes val subTitleStringRes: Int = R.string.not_found_city_from_current_location,
        @StringRes val btnStringRes: Int = R.string.one_more_try,
    ) : LocationState(titleStringRes, subTitleStringRes, btnStringRes)

    /**
     * All ids stay 0 and city stays null.
     */
    data object Idle : LocationState()
}
