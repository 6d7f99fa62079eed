/*
 * A view model for an editor that creates or edits posts and spaces, and submits them or saves
 * them as drafts. initBundleParam reads the route values first. Then initAdd (new content) or
 * initEdit (a record loaded by parentId) calls initBaseParam to set the codes, geo area and
 * display names. Each submit or save caches covers, title and elements, validates them and works
 * out the ids, then launches an Api flow that posts loading, error and hide UI states. A missing
 * geo area posts needGeo and stops, and a later CODE_GEO_CHECK event in onEvent re-runs the
 * pending action with the cached content.
 */
package com.wc.mobile.info.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.common.isSpace
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataInfoElement
import com.wc.mobile.core.data.DataPrice
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.toElements
import com.wc.mobile.info.Api
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONArray

class VMInfoEdit : XViewModel() {

    /**
     * Chooses the submit and draft paths. It stays Unknown until initBundleParam maps the route
     * int, and an Unknown type makes submission post a dialog error.
     */
    var submitType: InfoSubmitType = InfoSubmitType.Unknown

    var themeCode: String? = null
    var applicationCode: String? = null
    /**
     * A value of 0 or less means no area is chosen. Submission then sends null or posts needGeo
     * instead of calling the Api.
     */
    private var geoAreaCode = 0
    var spaceId = 0
    /**
     * Read with !!, so creating the view model throws a NullPointerException when AppData.site is
     * null.
     */
    var site: DataSite = AppData.site!!

    var parentId = 0
    /**
     * The id of the loaded record, set only by initSpaceParam or initInfoParam. It stays null for
     * new content.
     */
    private var id: Int? = null
    var isSpace = false
    var backMode = 1

    val siteName = MutableLiveData<String>()
    val themeName = MutableLiveData<String>()

    /**
     * Only logged here: submissions always pass the literal status 3, and drafts pass no status.
     */
    private var infoStatus = 3

    var classify: List<String>? = null
    var labels: List<DataClassifyLabel>? = null
    var price: DataPrice? = null

    /**
     * Works as a counter, not a value. Each change to classify or labels adds 1, so observers get
     * a fresh emission every time.
     */
    val updateClassify = MutableLiveSingleData<Int>() // 类目与标签更新
    val needGeo = MutableLiveSingleData<NeedGeo>()


    /**
     * Kept as a field so that a resubmission started from onEvent still reports to the caller of
     * the public submitInfo or saveDraft.
     */
    private var submitCallback: ((InfoSubmitType) -> Unit)? = null

    /**
     * Must run before initAdd or initEdit, which read these fields. Missing keys give -1 as the
     * submit type (mapped by toSubmitType), backMode 1, ids 0 and empty strings, while classify
     * and labels stay null.
     */
    fun initBundleParam(bundle: Bundle) {
        this.submitType = InfoSubmitType.toSubmitType(
            bundle.getInt(RouteParam.INFO_SUBMIT_TYPE, -1))
        this.backMode = bundle.getInt(RouteParam.INFO_SUBMIT_BACK_MODE, 1)

        this.parentId = bundle.getInt(RouteParam.PARENT_ID)
        this.applicationCode = bundle.getString(RouteParam.APPLICATION_CODE, "")
        this.themeCode = bundle.getString(RouteParam.THEME_CODE, "")
        this.tempThemeName = bundle.getString(RouteParam.THEME_NAME, "")
        this.spaceId = bundle.getInt(RouteParam.SPACE_ID)


        this.classify = bundle.getStringArrayList(RouteParam.CLASSIFY)
        this.labels = bundle.getParcelableArrayList(RouteParam.LABELS)
    }

    fun initAdd() {
        val applicationCode = applicationCode
        val themeCode = themeCode
        // Empty codes from the route leave nothing to build a post for, so the whole page shows an
        // error.
        if (applicationCode.isNullOrEmpty() || themeCode.isNullOrEmpty()) {
            _ui.postValue(
                XUiState.Error(
                    XUiLoading.Page
                )
            )
            return
        }
        this.isSpace = applicationCode.isSpace()
        // Passes geo area 0, so initBaseParam falls back to the site's area code. Space
        // application codes show the fixed label "区域" instead of the site name.
        initBaseParam(applicationCode, themeCode, 0, this.spaceId,
            if (isSpace)"区域" else site.siteName,
            tempThemeName)
    }

    /**
     * A parentId of 0 or less means there is no record to load. On success, ok receives the banner
     * media, title and editor elements on the main thread.
     */
    fun initEdit(ok: (List<DataFile>?, String, List<DataInfoElement>) -> Unit) {
        if (parentId <= 0) {
            _ui.postValue(
                XUiState.Error(
                    XUiLoading.Page
                )
            )
            return
        }
        launchSupervisor {
            Api.infoDetailFlow(parentId)
                .onStart {
                    postUiLoading(XUiLoading.Page)
                    // Suspends for half a second after showing the page loader and before the
                    // upstream request starts.
                    delay(500L)
                }
                .catch { postUiError(it) }
                .collectLatest {
                    try {
                        val infoDetail = it?.universal_content
                        if (infoDetail == null) {
                            postUiNull()
                            return@collectLatest
                        }
                        postUiHide()
                        // Only one of these two calls does any work for a given record:
                        // initSpaceParam returns for non-space data, and initInfoParam returns for
                        // space data.
                        initSpaceParam(infoDetail)
                        initInfoParam(infoDetail)
                        this.isSpace = infoDetail.isSpace()

                        // Marks a cover so that validation passes. The banner whose key matches
                        // cover_page_media is flagged; if none matches, the first banner is
                        // flagged; if there are no banners, nothing is flagged.
                        infoDetail.banner_medias?.find {
                            it.key == infoDetail.cover_page_media?.key
                        }?.apply {
                            isCover = true
                        } ?: infoDetail.banner_medias?.firstOrNull()?.apply {
                            isCover = true
                        }

                        viewModelScope.launch(Dispatchers.Main) {
                            ok(
                                infoDetail.banner_medias,
                                infoDetail.title,
                                infoDetail.detail.toElements()
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postUiError(e)
                    }
                }
        }
    }

    private var tempThemeName = ""
    /**
     * Overwrites the codes and the geo area on every call, and a null spaceId becomes 0. Site and
     * theme names are posted for the UI.
     */
    @Suppress("SameParameterValue")
    private fun initBaseParam(applicationCode: String?,
                              themeCode: String?,
                              geoAreaCode: Int,
                              spaceId: Int?,
                              cityName: String?,
                              themeName: String?
    ) {
        LogUtils.d(TAG, "initBaseParam, site: $site")
        this.themeCode = themeCode
        this.applicationCode = applicationCode
        this.geoAreaCode = geoAreaCode
        this.spaceId = spaceId ?: 0

        siteName.postValue(cityName)
        this.themeName.postValue(themeName)
        // 本地地理位独立化处理
        if (this.geoAreaCode <= 0) {
            // Example: if the record has geo area 0 and the site passes isSite() with area_code
            // 12, the area becomes 12. If the site does not pass isSite(), the area stays 0 and a
            // later submit asks for a location.
            if (site.isSite()) this.geoAreaCode = site.area_code ?: 0
        }

        // Idle and rentals themes show classify and label pickers, so they are told to refresh.
        if (themeCode.isIdleTheme() || themeCode.isRentalsTheme())
            updateClassify.postValue((updateClassify.value ?: 0) + 1)
    }

    internal fun initSpaceParam(data: DataInfo) {
        if (!data.isSpace()) return
        LogUtils.d(TAG, "initSpaceParam")
        // Spaces are loaded with spaceId 0, and an empty site_short falls back to the label "区域".
        this.id  = data.id

        val cityName = data.site_short
        initBaseParam(
            data.application_code, data.theme_code,
            data.geo_area_code, 0,
            if (cityName.isEmpty()) "区域" else cityName,
            data.theme_name
        )
    }

    internal fun initInfoParam(data: DataInfo) {
        if (data.isSpace()) return
        LogUtils.d(TAG, "initInfoParam")
        this.id  = data.id
        // For records with status 2, parentId is replaced by the record's own parent_id, or 0 when
        // that is null.
        if (data.status == 2) parentId = data.parent_id ?: 0

        // 二手、租房
        if (data.theme_code.isIdleTheme() || data.theme_code.isRentalsTheme()) {
            this.classify = data.classify
            // A post's labels hold only its chosen values: they are loaded checked, as they are written.
            this.labels = data.label?.onEach { label -> label.property.forEach { it.isChecked = true } }
            this.price = data.dynamicPrice
        }

        initBaseParam(
            data.application_code, data.theme_code,
            data.geo_area_code, data.space_id, data.site_short,
            data.theme_name
        )
    }

    fun submitInfo(covers: List<DataFile>,
                   title: String,
                   elements: List<DataInfoElement>,
                   ok: (InfoSubmitType) -> Unit = {}) {
        LogUtils.d(TAG, "submitInfo" +
                "backMode: $backMode" +
                "submitType: $submitType" +
                "id: $id" +
                "parentId: $parentId" +
                "themeCode: $themeCode" +
                "applicationCode: $applicationCode" +
                "geoAreaCode: $geoAreaCode" +
                "spaceId: $spaceId" +
                "infoStatus: $infoStatus" +
                "classify: $classify" +
                "labels: $labels" +
                "price: $price")
        // Logs the full state, then stores ok so that both direct calls and geo-triggered retries
        // invoke it.
        submitCallback = ok
        submitInfo(covers, title, elements)
    }

    private fun submitInfo(covers: List<DataFile>, title: String, elements: List<DataInfoElement>) {
        // Cached so that onEvent can resend the same content after a location is picked.
        this.covers = covers
        this.title = title
        this.elements = elements
        val type: InfoSubmitType = submitType
        if (type is InfoSubmitType.Unknown) {
            _ui.postValue(XUiState.Error(XUiLoading.Dialog()))
            return
        }
        // 空间检测是非空间独立化处理
        if (type.isSpace() && !checkSubmitSpace() ||
            type.isInfo() && !checkSubmitInfo(type) ||
            type.isDraft() && !checkSubmitInfo(type)) return
        // Non-space content needs a geo area. The code posts NeedGeo.INFO and returns, and the
        // cached content waits for the geo event.
        if (!type.isSpace() && geoAreaCode <= 0) {
            this.needGeo.postValue(NeedGeo.INFO)
            return
        }

        // Edit types other than EditDraft send no id and send parentId, falling back to the
        // record's own id. For example, editing a record with id 7 and parentId 0 sends id null
        // and parentId 7. Non-edit types send id and a null parentId.
        val id: Int? = if (type.isEdit() && type !is InfoSubmitType.EditDraft) null
        else this.id
        val parentId: Int? = if (type.isEdit()) {
            if (this.parentId <= 0) this.id else this.parentId
        } else null

        // Assumes initAdd or initEdit set both codes; a null here throws a NullPointerException.
        val applicationCode = this.applicationCode!!
        val themeCode = this.themeCode!!
        val geoAreaCode = if (this.geoAreaCode <= 0) null else this.geoAreaCode
        // Space submissions send no spaceId, and every other type sends the stored one, even when
        // it is 0.
        val spaceId = if (!type.isSpace()) this.spaceId else null // 独立空间的概念
        submitInfo(
            id,
            parentId,
            applicationCode,
            themeCode,
            geoAreaCode,
            spaceId,
            3
        ) {
            // Reports the field submitType, which can differ from the local type only if the field
            // changed before completion.
            submitCallback?.invoke(submitType)
        }
    }

    private fun submitInfo(
        id: Int? = null,
        parentId: Int? = null,
        applicationCode: String,
        themeCode: String,
        geoAreaCode: Int? = null,
        spaceId: Int? = null,
        status: Int,
        ok: () -> Unit = {}) {
        launchSupervisor {
            // The cover is the first flagged file, or else the first file. Both the cover and the
            // media array become null when there are no covers.
            val coverJson = this@VMInfoEdit.covers.find { it.isCover }?.toJsonObject() ?: this@VMInfoEdit.covers.firstOrNull()?.toJsonObject()
            val mediaJson = this@VMInfoEdit.covers.map { it.toJsonObject() }.let { array ->
                if (array.isEmpty()) null else JSONArray(array)
            }
            val title = this@VMInfoEdit.title
            // Elements with neither text nor media are dropped. The rest are serialized with Gson
            // limited to @Expose fields, and an empty result is sent as "".
            val containerJson = this@VMInfoEdit.elements.filter { it.text.isNotEmpty() || it.media_file != null }
                .let { array ->
                    if (array.isEmpty()) "" else GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(array)
                }
            val themeCode = themeCode
            val applicationCode = applicationCode
            val classify = this@VMInfoEdit.classify?.let { array ->
                JSONArray(array)
            }
            val labels = this@VMInfoEdit.labels?.let { array ->
                JSONArray(array.map { it.toJsonObject() })
            }
            val price = this@VMInfoEdit.price?.toJsonObject()

            Api.infoSubmit(
                id,
                parentId,
                coverJson,
                mediaJson,
                title,
                containerJson,
                themeCode,
                applicationCode,
                geoAreaCode,
                spaceId,
                classify,
                labels,
                price,
                status
            )
                .onStart {
                    postUiLoading(XUiLoading.Dialog())
                }
                .catch {
                    postUiError(it)
                }
                .collectLatest {
                    // Only non-edit submissions raise the PUBLISH_CONTENT event, tagged with theme
                    // and application codes.
                    if (!(submitType.isEdit())) onXasmsEvent(XASMSFetch.PUBLISH_CONTENT) {
                        it.put("theme_code", themeCode)
                        it.put("application_code", applicationCode)
                    }
                    postUiHide()
                    ok.invoke()
                }
        }
    }

    fun saveDraft(covers: List<DataFile>,
                  title: String,
                  elements: List<DataInfoElement>,
                  ok: (InfoSubmitType) -> Unit = {}) {
        LogUtils.d(TAG, "saveDraft" +
                "backMode: $backMode" +
                "submitType: $submitType" +
                "id: $id" +
                "parentId: $parentId" +
                "themeCode: $themeCode" +
                "applicationCode: $applicationCode" +
                "geoAreaCode: $geoAreaCode" +
                "spaceId: $spaceId" +
                "infoStatus: $infoStatus" +
                "classify: $classify" +
                "labels: $labels" +
                "price: $price")
        // Logs the full state and stores ok for later invocation, including after a geo retry.
        submitCallback = ok
        saveDraft(covers, title, elements)
    }

    private fun saveDraft(covers: List<DataFile>, title: String, elements: List<DataInfoElement>) {
        this.covers = covers
        this.title = title
        this.elements = elements
        var type: InfoSubmitType = submitType
        // Any info type is saved as a new draft, whatever the original type.
        if (type.isInfo()) type = InfoSubmitType.AddDraft

        // Types that are neither info nor draft, such as spaces, are logged and ignored, with no
        // UI state posted.
        if (!type.isDraft()) {
            LogUtils.d(TAG, "submitInfo error, submitType is not draft")
            return
        }

        if (type is InfoSubmitType.AddDraft) {
            // A new draft points back to the loaded record through parentId, or uses 0 for fresh
            // content.
            this.parentId = id ?: 0
        }
        if (type is InfoSubmitType.Unknown) {
            _ui.postValue(XUiState.Error(XUiLoading.Dialog()))
            return
        }
        if (type.isDraft() && !checkSubmitInfo(type)) return
        // Drafts need a geo area too, and post NeedGeo.DRAFT so that onEvent can resume via
        // saveDraft.
        if (geoAreaCode <= 0) {
            this.needGeo.postValue(NeedGeo.DRAFT)
            return
        }

        val id: Int? = this.id
        val parentId: Int? = this.parentId
        val applicationCode = this.applicationCode!!
        val themeCode = this.themeCode!!
        val geoAreaCode = if (this.geoAreaCode <= 0) null else this.geoAreaCode
        // A spaceId of 0 or less is sent as null.
        val spaceId = if (this.spaceId > 0) this.spaceId else null
        submitDraft(
            type,
            id,
            parentId,
            applicationCode,
            themeCode,
            geoAreaCode,
            spaceId
        ) {
            // Reports the local type, which is AddDraft when an info type was converted.
            submitCallback?.invoke(type)
        }
    }

    private fun submitDraft(
        submitType: InfoSubmitType,
        id: Int? = null,
        parentId: Int? = null,
        applicationCode: String,
        themeCode: String,
        geoAreaCode: Int? = null,
        spaceId: Int? = null,
        ok: () -> Unit = {}) {
        launchSupervisor {
            val coverJson = this@VMInfoEdit.covers.find { it.isCover }?.toJsonObject() ?: this@VMInfoEdit.covers.firstOrNull()?.toJsonObject()
            val mediaJson = this@VMInfoEdit.covers.map { it.toJsonObject() }.let { array ->
                if (array.isEmpty()) null else JSONArray(array)
            }
            val title = this@VMInfoEdit.title
            val containerJson = this@VMInfoEdit.elements.filter { it.text.isNotEmpty() || it.media_file != null }
                .let { array ->
                    if (array.isEmpty()) "" else GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(array)
                }
            val classify = this@VMInfoEdit.classify?.let {
                JSONArray(it)
            }
            val labels = this@VMInfoEdit.labels?.let {
                JSONArray(it.map { it.toJsonObject() })
            }
            val price = this@VMInfoEdit.price?.toJsonObject()
            (if (submitType is InfoSubmitType.AddDraft) Api.infoDraftCreate(
                parentId,
                coverJson,
                mediaJson,
                title,
                containerJson,
                themeCode,
                applicationCode,
                geoAreaCode,
                spaceId,
                classify,
                labels,
                price
            ) else Api.infoDraftEdit(
                id,
                coverJson,
                mediaJson,
                title,
                containerJson,
                themeCode,
                applicationCode,
                geoAreaCode,
                spaceId,
                classify,
                labels,
                price
            ))
                .onStart {
                    postUiLoading(XUiLoading.Dialog())
                }
                .catch {
                    postUiError(it)
                }
                .collectLatest {
                    postUiHide()
                    ok.invoke()
                }
        }
    }

    /**
     * Content cached by the latest submit or save call. It is read by the validators and payload
     * builders and reused by onEvent retries.
     */
    private var covers: List<DataFile> = arrayListOf()
    private var title = ""
    private var elements: List<DataInfoElement> = arrayListOf()
    /**
     * Checks run in order: a cover exists, a title exists, nothing is uploading, nothing failed to
     * upload. The first failure shows a toast and returns false.
     */
    private fun checkSubmitSpace(): Boolean {
        if (covers.isEmpty()) {
            showToast(R.string.tip_space_cover_is_null)
            return false
        }
        if (title.isEmpty()) {
            showToast(R.string.tip_space_name_is_null)
            return false
        }
        if (elements.map { it.media_file }.hasUploading() ||
            covers.hasUploading()) {
            showToast(R.string.tip_info_content_is_upload)
            return false
        } else if (elements.map { it.media_file }.hasUploadingError() ||
            covers.hasUploadingError()) {
            showToast(R.string.tip_info_content_is_upload_error)
            return false
        }
        return true
    }

    /**
     * Every info or draft needs a positive spaceId and, when covers exist, a flagged cover. Idle
     * and rentals themes also need at least one flagged cover, a price above 0 and a non-null
     * classify.
     */
    private fun checkSubmitInfo(submitType: InfoSubmitType): Boolean {
        if (spaceId <= 0) {
            showToast(R.string.toast_not_find_space)
            return false
        }
        if (covers.isNotEmpty() && covers.none { it.isCover }) {
            showToast(R.string.toast_not_find_cover)
            return false
        }
        if (themeCode.isIdleTheme() || themeCode.isRentalsTheme()) {
            if (covers.isEmpty()) {
                showToast(R.string.toast_not_find_cover)
                this.idleParameterValidation.postValue(0)
                return false
            }
            if (covers.none { it.isCover }) {
                showToast(R.string.toast_not_find_cover)
                this.idleParameterValidation.postValue(0)
                return false
            }
            // A null price counts as 0F and fails here. idleParameterValidation gets 1 for price
            // failures and 0 for cover failures, so the UI can focus the right field.
            if ((price?.sellPrice ?: 0F) <= 0F) {
                showToast(R.string.toast_not_find_price)
                this.idleParameterValidation.postValue(1)
                return false
            }
            if (classify == null) {
                showToast(R.string.toast_not_find_classify)
                return false
            }
        }
        if (title.isEmpty()) {
            // Drafts and posts show different empty-title messages.
            if (submitType.isDraft())
                showToast(R.string.tip_info_draft_title_is_null)
            else
                showToast(R.string.tip_info_title_is_null)
            return false
        }
        // Uploading is checked before upload errors, so content with both shows only the uploading
        // toast.
        if (elements.map { it.media_file }.hasUploading() ||
            covers.hasUploading()) {
            showToast(R.string.tip_info_content_is_upload)
            return false
        } else if (elements.map { it.media_file }.hasUploadingError() ||
            covers.hasUploadingError()) {
            showToast(R.string.tip_info_content_is_upload_error)
            return false
        }
        return true
    }

    /**
     * Tells the idle and rentals UI which field failed validation: 0 for cover, 1 for price.
     */
    val idleParameterValidation = MutableLiveSingleData<Int>()

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        // A picked site replaces the geo area and site name, then re-runs whichever of submit or
        // draft last posted needGeo with the cached content.
        if (e.code == AppCommon.CODE_GEO_CHECK && e.arg0 is DataSite) {
            val site = e.arg0 as DataSite
            geoAreaCode = site.code
            siteName.postValue(site.siteName)
            val need = needGeo.value
            if (need?.isNeed == true && need.type == InfoSubmitType.AddInfo) {
                submitInfo(covers, title, elements)
            } else if (need?.isNeed == true && need.type == InfoSubmitType.AddDraft) {
                saveDraft(covers, title, elements)
            }
        } else if (e.code == AppCommon.CODE_CLASSIFY_CHECK && (themeCode.isIdleTheme() || themeCode.isRentalsTheme())) {
            // Idle and rentals themes take classify updates here. A wrong argument type becomes
            // null rather than throwing.
            this.classify = e.arg0 as? MutableList<String>
            // Only idle and rentals themes take classify updates; other themes ignore this event.
            this.labels = e.arg1 as? ArrayList<DataClassifyLabel>
            updateClassify.postValue((updateClassify.value ?: 0) + 1)
        }
    }

    fun List<DataFile?>.hasUploading(): Boolean {
        // Null entries count as not uploading, since media_file is mapped from every element and
        // may be null.
        return any { it?.isUploading() == true }
    }

    fun List<DataFile?>.hasUploadingError(): Boolean {
        return any { it?.isUploadingError() == true }
    }
}
