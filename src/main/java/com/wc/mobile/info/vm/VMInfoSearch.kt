package com.wc.mobile.info.vm

import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.DataSiteThem
import com.wc.mobile.core.data.getDefaultSiteTheme
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * @Description 搜索首页
 */
class VMInfoSearch : XViewModel() {

    //由 VMInfoSearch$$ARouter$$Autowired 注入
    @JvmField
    var serviceSite: ServiceSite? = null

    //首页楼层主题
    val mTabList: MutableList<DataSiteThem> =
        mutableListOf(
            getDefaultSiteTheme(),
            getDefaultSiteTheme(
                StringUtils.getString(R.string.text_space),
                AppCommon.THEME_SPACE
            )
        )
    //标签列表
    val tabList: MutableLiveSingleData<List<DataSiteThem>> = MutableLiveSingleData()

    //搜索框
    val searchContentFlow = MutableStateFlow<String?>(null)
    //地区
    val searchCityFlow = MutableStateFlow<DataSite?>(null)

    init {
        // Fills serviceSite; if it stays null, infoSearchPagesThem does nothing.
        ARouter.getInstance().inject(this)
    }

    fun infoSearchPagesThem() {
        launchSupervisor {
            // Throws if AppData.site is null; a null serviceSite skips the whole request.
            serviceSite?.getSiteThemeList(AppData.site!!.id)
                ?.onStart { }
                ?.catch {
                    postUiNull(XUiLoading.Refresh)
                }
                ?.collectLatest {
                    // Themes go in at index 1, keeping the default first and the space theme last:
                    // [default, space] plus [a, b] gives [default, a, b, space]. Each call replaces
                    // the themes between them. The list the adapter counts changes on the main thread, with its notice.
                    it?.themes?.let { delay(300) }
                    withContext(Dispatchers.Main) {
                        //预留0的位置给默认数据
                        it?.themes?.let { themes ->
                            mTabList.subList(1, mTabList.size - 1).clear()
                            mTabList.addAll(1, themes)
                        }
                        // Set even when no themes arrived, so the two defaults still show.
                        tabList.value = mTabList
                    }
                }
        }
    }

}
