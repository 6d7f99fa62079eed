/*
 * Loads the info list for a space page and keeps a draft count next to it. For the user's own
 * space, the draft-count request and the list request are combined; for other users, only the list
 * is requested. Draft add and delete events re-fetch the count, then post a refresh state that is
 * reconciled with the current list. Delete-info events remove the item from the cached list
 * locally. mSpaceId, mUserId and mThemeCode must be set before requesting, and an empty theme code
 * is sent as null.
 */
package com.wc.mobile.info.vm

import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.isLoadMore
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class VMSpaceHomeInfoPage : VMAbsInfoPage() {

	var mSpaceId = 0
	var mUserId = 0

	// 草稿箱数量
	val draftNum = MutableLiveSingleData<Int>()

	var mThemeCode = ""
	var mThemeName = ""

	// 空间下的动态
	override fun getRequest(loading: XUiLoading) = if (mUserId.isMine())
		getInfoListByMine(loading)
	else
		getInfoListByUser()

	/**
	 * 自己
	 *
	 * 带草稿箱数量
	 */
	private fun getInfoListByMine(loading: XUiLoading) = Api.infoListByDraftNum(
		spaceId = mSpaceId,
		themeCode = mThemeCode.ifEmpty { null }
	).combine(
		Api.infoListBySpaceMine(
			spaceId = mSpaceId,
			themeCode = mThemeCode.ifEmpty { null },
			current
		)
	) { a, b ->
		Pair(a, b)
	}.map {
		// 空的
		if (!loading.isLoadMore() && it.first == 0 && it.second.isNullOrEmpty()) {
			// Only on a non-load-more request with zero drafts and a null or empty list: the count
			// is reset and an empty list is returned, so the !! below is skipped.
			draftNum.postValue(0)
			return@map arrayListOf<DataInfo>()
		}
		// 更新草稿箱数量
		if (!loading.isLoadMore())
			// Load-more pages leave the draft count unchanged.
			draftNum.postValue(it.first)
		it.second!!.toMutableList()
	}

	/**
	 * 别人
	 */
	private fun getInfoListByUser() = Api.infoListBySpace(
		spaceId = mSpaceId,
		themeCode = mThemeCode.ifEmpty { null },
		current = current
	).map {
		it?.universal_contents
	}

	// 刷新草稿箱数量
	fun getDraftNum() {
		launchSupervisor {
			Api.infoListByDraft(
				spaceId = mSpaceId,
				themeCode = mThemeCode.ifEmpty { null }
			).onStart {
			}.catch {
				LogUtils.e(TAG, "getDraftNum", it)
			}.collectLatest {
				draftNum.postValue(it?.total ?: 0)
				delay(150)
				// The refresh state stays Null only when the list is empty and the count is 0;
				// otherwise it becomes Hide.
				_ui.postValue(XUiState.Null(XUiLoading.Refresh).uiStateTransform())
			}
		}
	}

	private fun XUiState.uiStateTransform(): XUiState {
		var state = this
		// If either value is still unset, the state passes through unchanged.
		if (state is XUiState.Null && list.value != null && draftNum.value != null) {
			if (list.value!!.isEmpty() && draftNum.value == 0)
				return state
			state = XUiState.Hide
		}
		return state
	}

	override fun onEvent(e: XEvent) {
		super.onEvent(e)
		when {
			// 添加了草稿
			AppCommon.CODE_ADD_DRAFT == e.code && e.arg1 is String -> {
				// Add events carry the theme in arg1, delete events carry it in arg0; an empty
				// mThemeCode accepts any theme.
				if (mThemeCode.isEmpty() || e.arg1 == mThemeCode)
					getDraftNum()
			}
			// 删除草稿
			AppCommon.CODE_DELETE_DRAFT == e.code && e.arg0 is String -> {
				if (mThemeCode.isEmpty() || e.arg0 == mThemeCode)
					getDraftNum()
			}
			// 删除动态
			AppCommon.CODE_DELETE_INFO == e.code && e.arg0 is Int -> {
				// Removes by id from a copy and posts only when something matched.
				list.value?.toMutableList()?.let { l ->
					if (l.removeAll { e.arg0 is Int && it.id == e.arg0 }) {
						list.postValue(l)
					}
				}
			}
		}
	}
}
