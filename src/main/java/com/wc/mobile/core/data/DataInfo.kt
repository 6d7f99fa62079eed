/*
 * Holds one content item parsed from JSON with Gson, where id can also come from
 * universal_content_id, and derives display values from it. The like, collect and comment fields
 * feed actionNum and isActionSelected, and updateLike, updateCollect and setCommentNum change them
 * in place without letting counts drop below zero. The display getters choose between content,
 * space and user fields based on isSpace() and space_id. Equality and hashing depend on id alone.
 */
package com.wc.mobile.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.wc.mobile.core.common.isSpace
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.common.toSpaceStatusTip

/** 内容信息 */
class DataInfo() : Parcelable {
    /** 编号 */
    @Expose
    @SerializedName(alternate = ["universal_content_id"], value = "id")
    var id = 0

    // 父级编号
    var parent_id: Int? = null

    /** 创建时间 */
    var created_at = DataTime()

    /** 修改时间 */
    var updated_at = DataTime()

    /** 发布时间 */
    var release_time = DataTime()

    /** 标题 */
    @Expose
    var title = ""

    /** 状态 */
    @Expose
    var status = 0

    /** 账号名称 */
    @Expose
    var username = ""

    /** 用户昵称 */
    @Expose
    var user_nickname = ""

    /** 用户头像 */
    @Expose
    var user_portrait = ""

    /** 主题代码 */
    @Expose
    var theme_code = ""

    /** 主题名称 */
    @Expose
    var theme_name = ""

    /** 应用代码 */
    @Expose
    var application_code = ""

    /** 应用名称 */
    @Expose
    var application_name = ""

    /** 空间代码 */
    @Expose
    var space_id = 0

    /** 空间名称 */
    @Expose
    var space_name = ""

    /** 空间状态，6 时展示空间名称 */
    @Expose
    @Suppress("PropertyName")
    var space_status = 0

    /** 空间封面 */
    @Expose
    var space_cover_page_media: DataFile? = null

    /** 封面展示 */
    @Expose
    var cover_page_media: DataFile? = null

    /** 点赞总数 */
    @Expose
    var like_total = 0

    /** 收藏总数 */
    @Expose
    var collect_total = 0

    /** 读取总数 */
    @Expose
    var read_total = 0

    /** 评论总数 */
    @Expose
    var comment_total = 0

    @Expose
    @SerializedName("dynamic_price")
    var dynamicPrice: DataPrice? = null

    /** 是否点赞 */
    @Expose
    var is_like = false

    /** 是否收藏 */
    @Expose
    var is_collect = false

    /** 用户编号 */
    @Expose
    var user_id = 0

    /** IPv4 地址 */
    var ipv4_address = ""

    /** IP 地址 */
    var ip_address = ""

    /** 地址 */
    var address = ""

    /** 纬度 */
    var latitude = 0f

    /** 经度 */
    var longitude = 0f

    /** 位置代码 */
    var geo_area_code = 0

    /** 宣传内容 */
    var banner_medias: MutableList<DataFile>? = null

    /** 分类标签 */
    var classify: List<String>? = null
    var label: List<DataClassifyLabel>? = null

    /** 安全提示 */
    var safety_warning = ""

    /** 消息文本 */
    var message = ""

    /** IP 是否修改 */
    var ip_address_change = ""

    /** 详情 */
    var detail = ""

    /** 可见性 */
    var visible = 0

    /** 网络站点 */
    var site_short = ""

    /**
     * Falls back to 1 when there is no cover media or its aspectRatio is null, so callers always
     * get a non-null value.
     */
    val itemType: Any
        get() {
            return cover_page_media?.aspectRatio ?: 1
        }

    fun isSpace(): Boolean {
        return theme_code.isSpace()
    }

    // 1:点赞 2:收藏 4:评论
    fun actionNum(type: Int): Int {
        // Maps an action code to its counter: 4 reads comment_total, and any other code, such as
        // 3, gives 0.
        return when (type) {
            1 -> {
                like_total
            }
            2 -> {
                collect_total
            }
            4 -> {
                comment_total
            }
            else -> 0
        }
    }

    // 1:点赞 2:收藏
    fun isActionSelected(type: Int): Boolean {
        // There is no selected flag for comments, so code 4 takes the else branch and returns
        // false, like any unknown code.
        return when (type) {
            1 -> {
                is_like
            }
            2 -> {
                is_collect
            }
            else -> false
        }
    }

    /**
     * 具体相关展示信息
     */
    val showPortrait get() = if (isSpace()) cover_page_media.toMediaUrl() else (if (space_id > 0) space_cover_page_media.toMediaUrl() else user_portrait.toMediaUrl())
    /**
     * Follows the same three cases as showPortrait: the title for a space theme, then, for content
     * inside a space, the space name only when space_status is 6 and a status tip otherwise, and
     * finally the account username.
     */
    val showUserName get() = if (isSpace()) title else if (space_id > 0) {
        if (space_status == 6)  space_name else space_status.toSpaceStatusTip()
    } else username

    /**
     * 操作
     */
    fun updateLike(isLike: Boolean) {
        // The guard turns repeated calls with the same value into no-ops, so the count moves at
        // most once per change of state; the floor means unliking when like_total is 0 leaves 0
        // rather than -1.
        if (is_like != isLike) {
            is_like = isLike
            like_total = (like_total + (if (isLike) 1 else -1)).coerceAtLeast(0)
        }
    }

    fun updateCollect(isCollect: Boolean) {
        if (is_collect != isCollect) {
            is_collect = isCollect
            collect_total = (collect_total + (if (isCollect) 1 else -1)).coerceAtLeast(0)
        }
    }

    /**
     * Adds a delta rather than setting the total: 5 with num -2 gives 3, and 1 with num -3 is
     * floored to 0.
     */
    fun setCommentNum(num: Int) {
        comment_total = (comment_total + num).coerceAtLeast(0)
    }

    /**
     * 通过 space_id 判断显示状态
     */
    val spaceInfoStatus get() = if (space_id > 0) space_status else status


    override fun equals(other: Any?): Boolean {
        return if (other !is DataInfo) false else {
            id == other.id
        }
    }

    /**
     * Matches equals, which compares only id, so two copies with the same id act as one key in
     * sets and maps.
     */
    override fun hashCode() = id

    override fun toString(): String {
        // super.hashCode() is the identity hash rather than id, so log lines can tell apart
        // separate instances that compare equal.
        return "DataInfo${super.hashCode()}(id=$id, application_code='$application_code', is_like='$is_like', theme_code='$theme_code', space_id=$space_id)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DataInfo> {
        override fun createFromParcel(parcel: Parcel): DataInfo {
            parcel.readInt()
            return DataInfo()
        }

        override fun newArray(size: Int) = arrayOfNulls<DataInfo?>(size)
    }
}
