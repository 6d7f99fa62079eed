/*
 * Builds XRouter requests for this module's screens, each bound to a RouterPath constant, with the
 * arguments stored as named RouteParam extras.
 */
package com.wc.mobile.site

import android.os.Parcelable
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.core.data.DataClassifyLabel

internal object Router {

    /**
     * Only this builder calls get() and returns its result as Any?; the others return the XRouter
     * itself.
     */
    fun siteGeoList(code: Int, name: String): Any? = XRouter(path = RouterPath.SITE_GEO_LIST) {
        withInt(RouteParam.CITY_CODE, code)
        withString(RouteParam.CITY_NAME, name)
    }.get()

    fun siteList(from: String) = XRouter(path = RouterPath.SITE_LIST) {
        withString(RouteParam.FROM, from)
    }

    /**
     * Each extra is added only when its argument is non-null, so the target screen may receive
     * neither, one or both.
     */
    fun themeClassify(themeCode: String?, parentClass: DataClassify? = null) =
        XRouter(path = RouterPath.THEME_CLASSIFY) {
            if (themeCode != null) withString(RouteParam.THEME_CODE, themeCode)
            // The cast throws ClassCastException at runtime if the object is not a Parcelable.
            if (parentClass != null) withParcelable(RouteParam.PARENT_ID, parentClass as Parcelable)
        }

    fun themeClassifyLabelPropertyCheck(label: DataClassifyLabel) =
        XRouter(path = RouterPath.THEME_CLASSIFY_LABEL_PROPERTY_CHECK) {
            withParcelable(RouteParam.DATA, label as Parcelable)
        }

    fun themeList(spaceId: Int, spaceName: String) = XRouter(path = RouterPath.THEME_LIST) {
        withInt(RouteParam.SPACE_ID, spaceId)
        withString(RouteParam.NAME, spaceName)
    }
}
