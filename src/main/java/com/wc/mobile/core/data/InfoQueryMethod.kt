/*
 * Pairs a Chinese display name with the query value sent for each way of querying info data, and
 * converts a stored value string back into one of these cases.
 */
package com.wc.mobile.core.data

/**
 * 数据查询方式
 */
sealed class InfoQueryMethod(open val name: String, val value: String) {

    object AllArea : InfoQueryMethod("全部", "all_area")

    object Newest : InfoQueryMethod("最新", "newest")

    object Hot : InfoQueryMethod("热门", "hot")

    object Idle : InfoQueryMethod("闲置", "newest")

    /**
     * Keeps a caller-supplied display name but always queries with Newest's value.
     */
    data class NewestCustom(
        override val name: String
    ) : InfoQueryMethod(name, Newest.value)

    companion object {

        /**
         * Anything but "newest" or "hot" maps to AllArea, including null.
         */
        fun String?.toInfoQueryMethod(): InfoQueryMethod = when {
            this == "newest" -> Newest
            this == "hot" -> Hot
            else -> AllArea
        }
    }
}
