/*
 * Top-level Kotlin extension helpers that turn raw app data into display text, media URLs and
 * layout ratios, and wrap a few Android platform calls. Prices, counts, publish times and video
 * durations become strings. DataFile metadata yields aspect ratios and cover paths. Keys are
 * prefixed with ApiContents.mediaApi unless they are local paths starting with "/". Ownership
 * checks all compare against AppData.userId. Review-status codes map to string resources or
 * toasts. The remaining helpers cover list replacement, runtime permission checks, debounced
 * clicks and a coroutine tied to the STARTED lifecycle state.
 */
package com.wc.mobile.core.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataUser
import com.wc.mobile.resource.R
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.ToastUtils
import com.calravio.core.utils.Utils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Log tag used by the aspect-ratio helpers' exception logging.
 */
private const val TAG: String = "AppExtend"

/**
 * String 换行符 [removeLineBreaks]
 */
fun String.removeLineBreaks(): String = replace("\r\n", "").replace("\n", "").replace("\r", "")

/**
 * 数值格式化 [formatPrice]
 */
fun String.formatPrice(): String = DecimalFormat("0.##").format(toDouble())
/**
 * Null yields "0"; otherwise the "0.##" pattern keeps at most two decimals and drops trailing
 * zeros, so 12.50f gives "12.5" and 3.0f gives "3".
 */
fun Float?.formatPrice(): String {
    if(this == null){
        return "0"
    }
    return DecimalFormat("0.##").format(this)
}

/**
 * 价格格式化 [formatPriceStr]
 */
fun Float?.formatPriceStr(): String {
    return "￥ ${formatPrice()}"
}

/**
 * Same as formatPriceStr but with no space after the currency sign, so 9.9f gives "￥9.9" and null
 * gives "￥0".
 */
fun Float?.formatPriceStr0(): String {
    return "￥${formatPrice()}"
}


/**
 * 价格格式化 [formatPriceStr]
 */
fun Float?.formatPriceStr(format: String): String {
    // The argument passed to the pattern is the already formatted String, so the pattern must use
    // a %s placeholder; a numeric conversion such as %d throws at runtime.
    return String.format(format, formatPrice())
}


/**
 * 关键字标红加粗/搜索 [toSearchStyle]
 */
fun String.toSearchStyle(
    keyword: String,
    textColor: Int = Color.BLACK,
    keywordTypeface: Int = Typeface.BOLD
): SpannableStringBuilder {
    val share = SpannableStringBuilder(this)
    // An empty keyword must return early, because indexOf("", start) returns start and the loop
    // below would never advance.
    if(share.isEmpty() || keyword.isEmpty()) return share
    var start = 0
    var target: Int
    // The search is case-sensitive, and each match receives both a colour span and a style span
    // over the same range.
    while (indexOf(keyword, start, ignoreCase = false).also { target = it } != -1) {
        share.setSpan(ForegroundColorSpan(textColor), target, target + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        share.setSpan(StyleSpan(keywordTypeface), target, target + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Continuing after the whole match means overlapping occurrences are skipped: "aaa" with
        // keyword "aa" marks only indices 0 to 2.
        start = target + keyword.length
    }
    return share
}

/**
 * 点赞数量格式化 [toActionCount]
 */
fun Int.toActionCount(): String = when {
    // Traced values: 9999 gives "9999", 15000 gives "1.5万", 1234567 gives "123.5万", 12345678 gives
    // "1234万", and 100000000 gives "1.0亿". Negative values also take this first branch.
    this < 10000 -> this.toString()
    this / 10000.0 >= 10_000 -> {//亿单位
        // Dividing by 10000 twice gives the count in units of 10^8; Int.MAX_VALUE gives about
        // 21.47, so the result is "21亿".
        val actionCount: Double = this / 10000.0 / 10_000
        if (actionCount >= 10) {
            "${actionCount.toLong()}亿"
        } else {
            String.format("%.1f亿", actionCount)
        }
    }
    this / 10000.0 >= 1000 -> "${(this / 10000.0).toLong()}万"//万单位
    this / 10000.0 >= 100 -> String.format("%.1f万", this / 10000.0)
    else -> String.format("%.1f万", this / 10000.0)
}

/**
 * 回复对方主页ID [replyAuthSpaceId]
 */
fun DataComment?.replyAuthSpaceId(t: DataInfo?): Boolean {
    // Requires the comment to reply to t's author, and then either a positive space_id or t's own
    // space check.
    if (this != null && t != null && reply_to_user_id == t.user_id) {
        if (t.space_id > 0 || t.isSpace()) return true
    }
    return false
}

/**
 * 操作授权对方主页ID [authSpaceId]
 */
fun DataComment?.authSpaceId(): String? {
    // Only the current user's own comment exposes its space_id; any other comment, or null, gives
    // null.
    return if (this != null && user_id == AppData.userId) {
        space_id
    } else null
}

fun DataInfo?.authSpaceId(): Int? {
    // For the user's own item, a space-theme item is itself the space, so its id is returned.
    // Otherwise a positive space_id is returned, else null.
    return if (this != null && user_id == AppData.userId) {
        if (theme_code.isSpace()) id
        else if (space_id > 0) space_id
        else null
    } else null
}

/**
 * 审核状态提示 [toStatusTip]
 */
fun Int?.toStatusTip() = when (this) {
    // Status 5 gives the rejection tip and 6 gives no tip. Every other value, null included, gives
    // the in-review tip.
    5 ->  Utils.getApp().getString(R.string.tip_review_error)
    6 -> ""
    else -> Utils.getApp().getString(R.string.tip_review_in)
}

fun Int?.toSpaceStatusTip() = when (this) {
    5 ->  Utils.getApp().getString(R.string.tip_space_review_error)
    6 -> ""
    else -> Utils.getApp().getString(R.string.tip_space_review_in)
}

/**
 * A comment passes only at status 5. Null or any other status shows the status toast and returns
 * false.
 */
fun DataComment?.checkStatus(): Boolean {
    if (this == null || status != 5) {
        showToast(R.string.tip_info_status_3)
        return false
    }
    return true
}


/**
 * Items pass only at status 6, with the same toast on failure.
 */
fun DataInfo?.checkStatus(): Boolean {
    if (this == null || status != 6) {
        showToast(R.string.tip_info_status_3)
        return false
    }
    return true
}

fun Int?.toUserGender() = when (this) {
    0 -> "女"
    1 -> "男"
    else -> ""
}


/**
 * 输入框提示 type:0:评论主题，1:回复主题，2:回复评论。
 */
fun DataComment.commentInputHint(type: Int = 0, userName: String = ""): String {
    // Unknown types fall back to the type-0 hint; userName is only substituted for type 2.
    return when (type) {
        0 -> Utils.getApp().getString(R.string.tip_comment_hint_user)
        1 -> Utils.getApp().getString(R.string.tip_comment_hint_space)
        2 -> Utils.getApp().getString(R.string.tip_comment_hint_reply, userName)
        else -> Utils.getApp().getString(R.string.tip_comment_hint_user)
    }
}


/**
 * 发布时间与IP格式化 [getTimeIP]
 */
fun DataInfo?.getTimeIP(): String {
    if(this == null) return ""
    var string = ""
    // Each line is added only when its timestamp is positive, so an item with only release_time
    // set yields text starting with "\n".
    if (created_at.seconds > 0) {
        string = Utils.getApp().getString(
            R.string.tip_info_pub_time_ip,
            "发布于",
            created_at.seconds.toPublishTime(),
            ip_address
        )
    }
    if (release_time.seconds > 0) {
        string += "\n" + Utils.getApp().getString(
            R.string.tip_info_pub_time_ip,
            "最后编辑于",
            release_time.seconds.toPublishTime(),
            ip_address_change
        )
    }
    return string
}

/**
 * 发布时间格式化 [toPublishTime]
 */
fun Long?.toPublishTime() = when {
    // Input is Unix seconds and is multiplied by 1000. Null or non-positive values give the "-1"
    // marker.
    this == null || this <= 0 -> "-1"
    else -> {
        val calendar = Calendar.getInstance()
        val date = Date(this * 1000)
        calendar.time = date
        // Branches are checked in order: another year, then under one minute, under one hour (150
        // s ago gives "2分钟前"), same month and day, then otherwise. A future time in the current
        // year has a negative difference and shows as "刚刚".
        when {
            //非本年
            Calendar.getInstance()[Calendar.YEAR] != calendar[Calendar.YEAR] -> {
                "${SimpleDateFormat("yyyy MM-dd").format(date)}"
            }
            //一分钟内
            (System.currentTimeMillis() - calendar.timeInMillis) < 60_000 -> {
                "刚刚"
            }
            //一小时内
            (System.currentTimeMillis() - calendar.timeInMillis) < 3_600_000 -> {
                "${(System.currentTimeMillis() - calendar.timeInMillis) / 60_000}分钟前"
            }
            //今天
            (Calendar.getInstance()[Calendar.MONTH] == calendar[Calendar.MONTH])
                    && (Calendar.getInstance()[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) -> {
                "${SimpleDateFormat("HH:mm").format(date)}"
            }
            else -> "${SimpleDateFormat("MM-dd HH:mm").format(date)}"
        }
    }
}

/**
 * 视频时长格式化 [toVideoTime]
 */
fun Long.toVideoTime() = (this / 1000).toInt().let { second ->
    val minute = second / 60
    // Input is milliseconds; 125400 gives "02:05". Minutes are not wrapped into hours, so 3725000
    // gives "62:05".
    val lastSecond = second % 60
    String.format("%02d:%02d", minute, lastSecond)
}

fun DataFile?.toCoverAspectRatio(): Float {
    if (this == null) return 1f
    try {
        if (metaData.width > 0 && metaData.height > 0) {
           // Only rotations 0 and 90 compute a ratio; every other rotation falls back to 1f before
           // bucketing.
           val  aspectRatio = when (metaData.rotation) {
               0 -> ((metaData.width.toFloat() / metaData.height))
               90 -> {//90度旋转时宽高互换
                    metaData.height.toFloat() / metaData.width
                }
               else -> 1f
            }
            //处理最小和最大宽高比
            return when {
                // The ratio is snapped to one of three values: 1080x1920 (0.5625) gives 0.75,
                // exactly 0.75 hits this first branch, 1080x1080 gives 1, and anything above 1,
                // such as 1920x1080, gives 1.5.
                0f <= aspectRatio && aspectRatio <= 0.75f -> 0.75f
                0.75f <= aspectRatio && aspectRatio <= 1f -> 1f
                else -> 1.5f
            }
        } else {
            return 1f
        }
    } catch (e: Exception) {
        LogUtils.w(TAG, "toAspectRatio: ", e)
        return 1f
    }
}

fun DataFile?.toAspectRatio(): Float {
    if (this == null) return 1f
    return try {
        if (metaData.width > 0 && metaData.height > 0) {
            //处理旋转问题
            when (metaData.rotation) {
                // Unlike toCoverAspectRatio, 270 also swaps width and height, and the raw ratio is
                // returned without snapping.
                90, 270 -> {//90度和270度旋转时宽高互换
                    metaData.height.toFloat() / metaData.width
                }
                else -> ((metaData.width.toFloat() / metaData.height))
            }
        } else {
            LogUtils.w("toAspectRatio", "metaData is fail: 1f")
            1f
        }
    } catch (e: Exception) {
        LogUtils.e(TAG, "toAspectRatio: ", e)
        1f
    }
}

/**
 * 获取视频时长 [getDuration]
 */
fun DataFile?.getDuration() = (this?.metaData?.duration ?: 0L)

/**
 * 视频封面 [toThumbnail]
 */
fun DataFile?.toThumbnail() = when {
    this == null -> ""
    // The thumbnail goes through String.toMediaUrl, so a local "/" path is kept as is. Without a
    // thumbnail, the file key is appended to the media host.
    metaData.thumbnail.isNotEmpty() ->metaData.thumbnail.toMediaUrl()
    else -> "${ApiContents.mediaApi}$key"
}

/**
 * 视频编辑封面 [toEditThumbnail]
 */
fun DataFile?.toEditThumbnail(): String {
    return when {
        this == null -> ""
        // Local files are preferred while editing: the thumbnail path first, then the file path,
        // and only then the remote key URL.
        metaData.thumbnail.isNotEmpty() && metaData.thumbnail.startsWith("/") -> {
            metaData.thumbnail
        }
        path.isNotEmpty() && path.startsWith("/") -> {
            path
        }
        else -> "${ApiContents.mediaApi}$key"
    }
}

/**
 * 编辑图像路径 [toEditMediaUrl]
 */
fun DataFile?.toEditMediaUrl() = when {
    this == null -> ""
    path.isNotEmpty() && path.startsWith("/") -> path
    else -> "${ApiContents.mediaApi}$key"
}

fun String?.toEditMediaUrl() = when {
    this == null -> ""
    isNotEmpty() && startsWith("/") -> this
    else -> "${ApiContents.mediaApi}$this"
}

/**
 * 图像路径 [toMediaUrl]
 */
fun DataFile?.toMediaUrl() = when {
    this == null -> ""
    else -> "${ApiContents.mediaApi}$key"
}

fun String?.toMediaUrl() = when {
    // Null and empty strings both give ""; only non-empty keys not starting with "/" get the media
    // host prefix.
    this == null || this.isEmpty() -> ""
    startsWith("/") -> this//本地路径
    else -> "${ApiContents.mediaApi}$this"
}

/**
 * 替换数据，清空后延迟添加 [replaceDelay]
 */
suspend fun <T> MutableList<T>.replaceDelay(c: Collection<T>) {
    // For 60 ms the list stays empty, so anything reading it in that window sees no items; callers
    // must be inside a coroutine.
    clear()
    delay(60)
    addAll(c)
}

/**
 * 替换数据 [replace]
 */
fun <T> MutableList<T>.replace(c: Collection<T>?): MutableList<T> {
    // If c is this same list, clear() empties it first, so the result is empty. A null or empty c
    // also leaves the list cleared.
    clear()
    c?.let {
        if (it.isNotEmpty()) addAll(it)
    }
    return this
}

/**
 * 发布类型 [isRentalsTheme]
 */
fun String?.isRentalsTheme() = this == AppCommon.THEME_RENTALS

fun String?.isIdleTheme() = this == AppCommon.THEME_IDLE

fun String?.isSpace() = this == AppCommon.THEME_SPACE

fun DataComment?.isMine() = this?.run {
    AppData.userId == user_id
} ?: false

fun DataInfo?.isMine() = this?.run {
    AppData.userId == user_id
} ?: false

fun DataUser?.isMine() = this?.run {
    AppData.userId == user_id
} ?: false

/**
 * Compares the number itself with AppData.userId; null is never the current user.
 */
fun Int?.isMine() = this?.run {
    AppData.userId == this
} ?: false

/**
 * Toast 消息 [showToast]
 */
fun showToast(@StringRes msg: Int) {
    ToastUtils.getDefaultMaker().show(msg)
}

fun showToast(msg: String) {
    ToastUtils.getDefaultMaker().show(msg)
}

/** 判断是否为空，[isNotEmpty] */
fun CharSequence?.isNotEmpty(): Boolean {
    // Nullable-receiver variant: null counts as empty, so null returns false.
    return !this.isNullOrEmpty()
}

/**
 * 权限授予
 *
 * @param permission 要判断的权限
 * @return 是否同意授权
 */

fun isGrantedPermission(context: Context, vararg permission: String): Boolean {
    //如果传入空数组，不能代表是允许的
    if (permission.isEmpty()) {
        return false
    }
    for (per in permission) {
        if (!(ContextCompat.checkSelfPermission(
                context,
                per
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // The first permission that is not granted ends the check with false.
            return false
        }
    }
    return true
}

/**
 * 是否禁用过权限，并且点击了不在提示
 *
 * @param permission 要判断的权限
 */
fun isDeniedForeverPermission(context: Context, vararg permission: String): Boolean {
    if (permission.isEmpty()) return false
    for (per in permission) {
        // The context is cast to Activity, so any other Context throws ClassCastException. The
        // platform call also returns false for a permission that was never requested, which makes
        // this return true in that case.
        if (!(context as Activity).shouldShowRequestPermissionRationale(per)) {
            return true
        }
    }
    return false
}




/**
 *View 的点击防抖动事件点击研究
 **/
const val VIEW_CLICK_INTERVAL_TIME = 400 // 防抖动时间间隔

/**
 * 给View添加防抖动事件点击
 *
 */
fun View.setOnDebouncedClickListener(click: ((v: View) -> Unit)) {
    setOnClickListener(object : OnDebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // The view is force-unwrapped, so a null view from the listener throws before click
            // runs.
            click.invoke(v!!)
        }
    }
    )

}

/**
 * 在生命周期处于 STARTED 时重复执行 block
 */
fun LifecycleOwner.launchOnLifecycleStarted(block: suspend CoroutineScope.() -> Unit) {
    // repeatOnLifecycle starts block each time the owner reaches STARTED and cancels it on STOP.
    // The outer launch ends when lifecycleScope is cancelled at destruction.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
