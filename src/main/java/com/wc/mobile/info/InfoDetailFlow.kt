package com.wc.mobile.info

import kotlinx.coroutines.flow.flow

/**
 * 详情
 */
public fun infoDetailFlow(id: Int) = flow { emit(Api.infoDetail(id)) }
