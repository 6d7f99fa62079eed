/*
 * Loads the themes of the current city and sends a tapped theme to the publish screen through the
 * ServiceInfo route. cityThemList fetches themes by city id and posts loading, error, hide or
 * empty UI states around the result. An idle or rentals theme first opens the classify picker and
 * is kept in tempTheme. The picked classify and labels come back as an event and are published
 * with that theme. Other themes are published straight away. A city-change event replaces the city
 * and reloads with a dialog loader.
 */
package com.wc.mobile.site.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.DataSiteThem
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.site.Api
import com.wc.mobile.site.Router
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMThemeList : XViewModel() {

    private var tempTheme: DataSiteThem? = null


    var spaceName: String = ""
    /**
     * Passed unchanged to every publish route; it stays 0 unless a caller sets it.
     */
    var spaceId: Int = 0

    val city: LiveData<DataSite>
        get() = _city
    /**
     * Starts from AppData.site, and cityThemList reads its id with !!, so a null site fails on
     * load.
     */
    private val _city: MutableLiveData<DataSite> = MutableLiveData(AppData.site)



    val list: LiveData<List<DataSiteThem>?>
        get() = _list
    private val _list: MutableLiveData<List<DataSiteThem>?> = MutableLiveData()


    fun cityThemList(loading: XUiLoading) {

        launchSupervisor {
            Api.themList(_city.value!!.id)
                .onStart { postUiLoading(loading) }
                .catch { postUiError(it) }
                .collectLatest {
                    postUiHide()
                    // A null response and an empty theme list both show the empty state, and _list
                    // then keeps its previous value.
                    if (it?.themes.isNullOrEmpty()) {
                        postUiNull()
                        return@collectLatest
                    }

                    _list.postValue(it?.themes)
                }
        }

    }

    fun onClickItem(item: DataSiteThem) {
        // Idle and rentals themes pick a classify first; the result arrives in onEvent
        if (item.code.isIdleTheme() || item.code.isRentalsTheme()) {
            tempTheme = item
            Router.themeClassify(item.code).start()
            return
        }

        toPublish(item)
    }

    /**
     * classify and labels stay null for themes published without the picker. start is skipped when
     * routeInfoPublish returns null.
     */
    private fun toPublish(item: DataSiteThem, classify: List<String>? = null, labels: ArrayList<DataClassifyLabel>? = null) {

        ARouter.getInstance()
            .navigation(ServiceInfo::class.java)
            .routeInfoPublish(
                item.application_code,
                item.code,
                item.name,
                spaceId,
                classify,
                labels
            )
            ?.start()
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)

        if (e.code == AppCommon.CODE_CITY_BY_CHECK && e.arg0 != null) {
            // arg0 is cast directly, so an event carrying anything other than a DataSite throws
            // here.
            _city.value = e.arg0 as DataSite
            cityThemList(XUiLoading.Dialog())
            return
        }


        if (e.code == AppCommon.CODE_CLASSIFY_CHECK) {
            // The event is dropped when no idle or rentals theme was picked first, or it was used.
            val item = tempTheme ?: return
            // Used once: a later pick from the editor is the editor's own.
            tempTheme = null
            toPublish(item, e.arg0 as? MutableList<String>, e.arg1 as? ArrayList<DataClassifyLabel>)
            return
        }
    }


}
