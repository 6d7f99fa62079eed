/*
 * True only when the state itself is Refresh or LoadMore, not a wrapper holding it.
 */
@file:JvmName("XUiStateKt")

package com.wc.mobile.widget

fun XUiState.isRefresh(): Boolean = this is XUiLoading.Refresh

fun XUiState.isLoadMore(): Boolean = this is XUiLoading.LoadMore
