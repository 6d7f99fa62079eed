/*
 * Keeps app-wide session and settings state in a singleton backed by SPUtils key-value storage,
 * and supplies input filters for text fields. Login writes the user id, mobile, token and login
 * flag, then moves the account to the front of a stored account list. Logout removes that account
 * from the list, clears the same keys and returns the first remaining account that has a token, so
 * the caller can switch to it. Login state and user id are cached in private fields, while the
 * other persisted properties read storage on every access. The filters rebuild or measure the text
 * an edit would produce, then return "" to reject it, null to accept it, or a trimmed replacement.
 */
package com.wc.mobile.core.common

import android.Manifest
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.core.data.DataUser
import com.wc.mobile.core.data.DataVersion
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.resource.R
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.SPUtils
import java.util.regex.Pattern
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import org.json.JSONArray

object AppData {
    /**
     * Held in memory only and not persisted, so it starts empty in each new process.
     */
    var pushMessageActionUri = ""

    var appLinkUri = ""

    //临时存放变量
    var TEMP_DATA_FILE : Any = 0

    /**
     * The key is the prefix plus the JSON array text of the permissions, so the same permissions
     * in a different order make a different key. It reads false until setRequestPermissions has
     * stored true under the same arguments.
     */
    fun isRequestPermissions(vararg permission: String):Boolean{
        return SPUtils.getInstance().getData(AppCommon.SP_IS_REQUEST_PERMISSION+JSONArray(permission),false) as Boolean
    }

    /**
     * Stores true under the key that isRequestPermissions reads and returns the storage call's
     * result.
     */
    fun setRequestPermissions(vararg permission: String):Boolean{
        return SPUtils.getInstance().putData(AppCommon.SP_IS_REQUEST_PERMISSION+JSONArray(permission),true)
    }

    /**
     * Read from storage once, when the object is first used. Only login and logout update it; the
     * isLogin setter writes storage only, so this cache keeps its old value until the process
     * restarts.
     */
    private var proxyIsLogin : Boolean = SPUtils.getInstance().getData(AppCommon.SP_IS_LOGIN, false) as Boolean
    /**
     * Same caching as proxyIsLogin: the userId setter does not change this field.
     */
    private var proxyUserId : Int = SPUtils.getInstance().getInt(AppCommon.SP_USER_ID, 0)
    var startPrivateTip: Boolean
        get() = SPUtils.getInstance().getData(AppCommon.SP_PRIVATE_TIP, false) as Boolean
        set(value) {
            SPUtils.getInstance().putData(AppCommon.SP_PRIVATE_TIP,value)
        }

    /**
     * The in-memory cache is updated before any write. Because && short-circuits, the writes after
     * a failed one are skipped and false is returned, while updateAccountList still runs.
     */
    fun login(t: DataLogin): Boolean {
        proxyUserId = t.user.user_id
        proxyIsLogin = true
        var result = true

        result = result && SPUtils.getInstance().putData(AppCommon.SP_USER_ID, t.user.user_id)
        result = result && SPUtils.getInstance().putData(AppCommon.SP_USER_MOBILE, t.user.mobile)
        result = result && SPUtils.getInstance().putData(AppCommon.SP_USER_TOKEN, t.token)
        result = result && SPUtils.getInstance().putData(AppCommon.SP_IS_LOGIN, true)

        updateAccountList(t)
        LogUtils.d("AppData","login $result")
        return result
    }

    /**
     * The account list is read once into a local, and the removal is written back only when an
     * entry with the current user id existed. SP_USER is removed rather than overwritten. Because
     * updateAccountList puts the newest login at index 0, the returned account is the most
     * recently added remaining one with a non-empty token, or null when there is none.
     */
    fun logout(): DataLogin? {
        val accountList = accountList
        if (accountList?.removeAll { it.user.user_id == proxyUserId } == true) {
            this.accountList = accountList
        }
        proxyUserId = 0
        proxyIsLogin = false

        SPUtils.getInstance().remove(AppCommon.SP_USER)
        SPUtils.getInstance().putData(AppCommon.SP_USER_ID, 0)
        SPUtils.getInstance().putData(AppCommon.SP_USER_MOBILE, "")
        SPUtils.getInstance().putData(AppCommon.SP_USER_TOKEN, "")
        SPUtils.getInstance().putData(AppCommon.SP_IS_LOGIN, false)
        var nextAccount : DataLogin? = null
        if (!accountList.isNullOrEmpty()) {
            for(account in accountList) {
                if (!account.token.isNullOrEmpty()) {
                    nextAccount = account
                    break
                }
            }
        }
        return nextAccount
    }

    /**
     * The getter returns the cached field and the setter writes storage only, so reading right
     * after setting still returns the old value.
     */
    var isLogin : Boolean
        get() = proxyIsLogin
        set(value) { SPUtils.getInstance().putData(AppCommon.SP_IS_LOGIN, value) }

    var userId: Int
        get() = proxyUserId
        set(value) { SPUtils.getInstance().putData(AppCommon.SP_USER_ID, value) }

    var mobile: String
        get() = SPUtils.getInstance().getData(AppCommon.SP_USER_MOBILE,"") as String
        set(value) { SPUtils.getInstance().putData(AppCommon.SP_USER_MOBILE,value) }

    var token: String
        get() = SPUtils.getInstance().getData(AppCommon.SP_USER_TOKEN,"") as String
        set(value) { SPUtils.getInstance().putData(AppCommon.SP_USER_TOKEN,value) }

    /**
     * With nothing stored, the default is the current time, so an unset value reads as now.
     */
    var cancelUserTime: Long
        get() = SPUtils.getInstance().getData(AppCommon.SP_CANCEL_USER_TIME,System.currentTimeMillis()) as Long
        set(value) { SPUtils.getInstance().put(AppCommon.SP_CANCEL_USER_TIME,value)}

    /**
     * The setter fires the CHOOSE_SITE event after the value has been written.
     */
    var site : DataSite?
       get() {
          return SPUtils.getInstance().getData(AppCommon.SP_SITE,DataSite::class.java) as? DataSite
       }
       set(site) {
          SPUtils.getInstance().putData(AppCommon.SP_SITE,site)
          XASMSFetch.CHOOSE_SITE.onXasmsEvent()
       }


    var homeInfoList : List<DataInfo>
       get() = SPUtils.getInstance().getListData(AppCommon.SP_HOME_INFO_LIST,DataInfo::class.java)
       set(list) {
          SPUtils.getInstance().putListDataBuild(AppCommon.SP_HOME_INFO_LIST, list)
       }

    var user : DataUser?
        get() = SPUtils.getInstance().getData(AppCommon.SP_USER, DataUser::class.java) as? DataUser
        set(user) { SPUtils.getInstance().putData(AppCommon.SP_USER,user) }

    var version : DataVersion?
        get() = SPUtils.getInstance().getData(AppCommon.SP_VERSION, DataVersion::class.java) as? DataVersion
        set(version) { SPUtils.getInstance().putData(AppCommon.SP_VERSION,version) }

    var advertiseTime: String
        get() = SPUtils.getInstance().getString(AppCommon.SP_ADVERTISE_TIME,"")
        set(value) { SPUtils.getInstance().putData(AppCommon.SP_ADVERTISE_TIME,value) }

    /**
     * Each read yields a fresh list. Callers that change it, such as updateAccountList and logout,
     * assign it back to store the change.
     */
    var accountList : MutableList<DataLogin>?
        get() = SPUtils.getInstance().getListData(AppCommon.SP_ACCOUNT_LIST, DataLogin::class.java) as? MutableList<DataLogin>
        set(value) { SPUtils.getInstance().putListData(AppCommon.SP_ACCOUNT_LIST, value)}

    var enabledPushDebug : Boolean
        get() = SPUtils.getInstance().getBoolean(AppCommon.SP_ENAVLED_PUSH_DEBUG_INFO, false)
        set(enabled) { SPUtils.getInstance().putData(AppCommon.SP_ENAVLED_PUSH_DEBUG_INFO,enabled) }


    /**
     * Keeps at most one entry per user id, newest first. For example, [A(1), B(2)] plus a new
     * login for user 2 becomes [B'(2), A(1)]; a null stored list starts as empty.
     */
    fun updateAccountList(data: DataLogin) {
        var accountList = this.accountList
        if (accountList == null) {
            accountList = ArrayList()
        }
        accountList.removeAll { data.user.user_id == it.user.user_id }
        accountList.add(0, data)
        this.accountList = accountList
    }

    /**
     * When not logged in, it gets the ServiceUser from ARouter and starts its login route, and
     * nothing starts if routeLogin returns null. It returns false so the caller can stop its
     * action.
     */
    fun checkLogin(): Boolean {
        if (!isLogin) {
            ARouter.getInstance().navigation(ServiceUser::class.java).routeLogin()?.start()
            return false
        }
        return true
    }


    //限制评论总长度，且每charsPerNewLine个字符最多允许一个换行
    fun getCommentEditFilter(maxLength: Int = 720, charsPerNewLine: Int = 8): InputFilter {
        return object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {

                // The edited text is rebuilt as the destination with the replaced range removed
                // and the new source inserted at dstart, and the checks below run on that string.
                val data = StringBuilder(dest)
                data.replace(dstart, dend, "")
                val w = StringBuilder(data).insert(dstart, source.subSequence(start, end))
                var lineBreakCount = 0
                var textCount = 0
                var textLength = 0
                // Line breaks are counted separately and add nothing to the length. A character
                // above 0x7F counts 2, including each half of a surrogate pair, so one emoji
                // counts 4 and the default 720 allows 360 Chinese characters.
                for (c in w) {
                    if (c == '\n') {
                        lineBreakCount++
                    } else {
                        textCount++
                        if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c) || c > '\u007f') {
                            textLength += 2
                        } else {
                            textLength++
                        }
                    }
                }
                // Past the limit the whole edit is rejected rather than trimmed.
                if (textLength > maxLength) {
                    return ""
                }
                // Integer division sets the allowance: with charsPerNewLine 8, 20 other characters
                // allow 2 breaks, and a third break leads to the rebuild below.
                if (lineBreakCount > textCount / charsPerNewLine) {
                    val result = StringBuilder()
                    var all = 0
                    var line = 0
                    for ((i, c) in w.withIndex()) {
                        if (c == '\n') {
                            // A break is kept only while the breaks kept so far are fewer than the
                            // characters before it divided by charsPerNewLine, so a break before
                            // the eighth character is dropped. Breaks outside the inserted source
                            // are always kept.
                            if (i < dstart || i >= dstart + end - start || line < all / charsPerNewLine) {
                                line++
                                result.append(c)
                            }
                        } else {
                            all++
                            result.append(c)
                        }
                    }
                    // If no break was dropped, control falls through to null and the edit is
                    // accepted as typed.
                    if (result.toString() != w.toString()) {
                        // Example: t = "ab", dstart 1 and inserted "\nx" give w = "a\nxb". The
                        // break is dropped, so r = "axb", and r.substring(1, 3 - 1) returns "x".
                        val t = data.toString()
                        val r = result.toString()
                        // Only the trimmed inserted part is returned. The untouched text before
                        // and after it is kept as is.
                        return r.substring(dstart, r.length - (t.length - dstart))
                    }
                }
                return null
            }
        }
    }

    var userNameFilter: InputFilter = object : InputFilter {
        // Matches any character outside ASCII letters, digits, underscore, hyphen and the CJK
        // range 4E00 to 9FA5.
        var userNameFilterPattern: Pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_-]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The pattern runs over the whole source CharSequence rather than start..end, and one
            // bad character rejects the entire insert. Text already in dest is never checked
            // again.
            if (userNameFilterPattern.matcher(source).find()) {
                return ""
            } else {
                return null
            }
        }
    }

    /**
     * The default lineBreakCount of -1 turns the break limit off. Characters below 128 count 1 and
     * others count 2, and line breaks are free, so the default 32 allows 16 Chinese characters.
     */
    fun editLengthFilter(maxLen: Int = 32, lineBreakCount: Int = -1): InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (lineBreakCount >= 0){
                var destLineBreakCount = 0
                for (i in 0 until dest.length) {
                    if (dest[i] == '\n')
                        destLineBreakCount++
                }
                var replaceLineBreakCount = 0
                for (i in dstart until dend) {
                    if (dest[i] == '\n')
                        replaceLineBreakCount++
                }
                var sourceLineBreakCount = 0
                for (i in start until end) {
                    if (source[i] == '\n')
                        sourceLineBreakCount++
                }
                // Breaks after the edit are existing minus replaced plus inserted. Example: with
                // limit 2, dest holding 2 breaks of which 1 is replaced, and a source with 2, the
                // total is 2 - 1 + 2 = 3 > 2. That leaves remindLineBreak = 1, so only the first
                // inserted break is kept.
                if (destLineBreakCount - replaceLineBreakCount + sourceLineBreakCount > lineBreakCount) {
                    var remindLineBreak = lineBreakCount - (destLineBreakCount - replaceLineBreakCount)
                    var result = StringBuilder()
                    for (i in start until end) {
                        val c = source[i]
                        if (c == '\n') {
                            if (remindLineBreak > 0) {
                                result.append(c)
                                remindLineBreak--
                            }
                        } else {
                            result.append(c)
                        }
                    }
                    // The break-trimmed text is passed as a new source through a length-only
                    // filter with the same maxLen, so both limits apply to the result.
                    return@InputFilter editLengthFilter(maxLen).filter(result, 0, result.length, dest, dstart, dend) ?: result
                }
            }
            //原文本中未被替换部分的长度
            var remainLength = 0
            // The replaced range dstart..dend is left out because it is about to be overwritten.
            for (i in 0 until dstart) {
                val c = dest[i]
                if (c != '\n') {
                    val cLength = if (c < 128.toChar()) {
                        1
                    } else {
                        2
                    }
                    remainLength += cLength
                }
            }
            for (i in dend until dest.length) {
                val c = dest[i]
                if (c != '\n') {
                    val cLength = if (c < 128.toChar()) {
                        1
                    } else {
                        2
                    }
                    remainLength += cLength
                }
            }

            //录入的文本内容
            for (i in start until end) {
                val c = source[i]
                if (c != '\n') {
                    val cLength = if (c < 128.toChar()) {
                        1
                    } else {
                        2
                    }
                    remainLength += cLength
                    // The first character that overflows ends the input and the text before it is
                    // kept. Example: with maxLen 4 and 2 already used, source "a中b" reaches 3 at
                    // "a" and 5 at "中", so "a" is returned.
                    if (remainLength > maxLen) {
                        return@InputFilter if (i == start) {
                            ""
                        } else {
                            source.subSequence(start, i)
                        }
                    }
                }
            }
            // Acceptance is returned as the explicit source range rather than null.
            return@InputFilter source.subSequence(start, end)
        }

    /*
     *@param: minValue--最小值  maxValue--最大值  num--精确的小数位数  editText--超出范围时设置为边界值  noNumMaxValue--不精确的最大值
    */
    fun getEditPriceFilter(minValue: Float = 0f, maxValue: Float = 999999f, num: Int = 2, editText: EditText? = null, noNumMaxValue: Int? = null): InputFilter {
        return object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                //防止变相输入 +一些其他内容
                val dContent = "" + dest?.subSequence(0, dstart) + source?.subSequence(start, end) + dest?.subSequence(dend, dest.length)
                if (dContent.count {
                        it == '.'
                    } > 1) return ""

                if (dContent.find {
                        !it.isDigit() && it.toString() != "."
                    } != null) return ""
                if (dContent.startsWith("0") && dContent.length > 1 && !dContent.contains('.')) return ""

                try {
                    // Empty text or a lone "." fails toFloat and returns "". For a deletion the
                    // source is already empty, so the removal still happens.
                    val input = dContent.toFloat()
                    when {
                        // Outside the range, the field is set to the nearer bound and the
                        // keystroke is rejected. With num 0 the bound is written as an integer,
                        // for example "999999" rather than "999999.0"; with a null editText only
                        // the rejection happens.
                        input < minValue || input > maxValue -> {
                            if (input <= maxValue) {
                                try {
                                    val minValStr = if (num == 0) minValue.toInt().toString() else minValue.toString()
                                    editText?.setText(minValStr)
                                    editText?.setSelection(minValStr.length)
                                } catch (e: Exception) {
                                }
                            } else {
                                try {
                                    // A non-null noNumMaxValue also forces the integer form of the
                                    // maximum.
                                    val maxValStr = if (num == 0 || noNumMaxValue != null) maxValue.toInt().toString() else maxValue.toString()
                                    editText?.setText(maxValStr)
                                    editText?.setSelection(maxValStr.length)
                                } catch (e: Exception) {
                                }
                            }
                            return ""
                        }
                        // Once the value reaches noNumMaxValue, a dot is refused. For example,
                        // with 100 both "100." and "100.5" are rejected, while "99.5" passes.
                        noNumMaxValue != null && input >= noNumMaxValue && dContent.contains('.') -> return ""
                    }
                    if (dContent.contains(".")) {
                        // Digits after the dot may not exceed num: with num 2, "1.23" passes and
                        // "1.234" is rejected.
                        if (dContent.length - dContent.indexOf(".") - 1 > num) return ""
                    }
                    return null
                } catch (e: NumberFormatException) {
                    return ""
                }
            }

        }
    }

    /**
     * Each pair holds the permissions to request and a string resource that describes them.
     */
    val PERMISSION_LOCATION : Pair<Array<String>, Int> =
        Pair(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            R.string.tip_permission_location_desc
        )
    val PERMISSION_AUDIO: Pair<Array<String>, Int> =
        Pair(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            R.string.tip_permission_audio_desc
        )
    /**
     * Holds one such pair or null, and it starts as null.
     */
    var PERMISSION_TIP: Pair<Array<String>, Int>? = null

    fun getPinyin(text : String): String {
        var result: String? = null
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.LOWERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        try {
            // Only the first character is converted, and for a character with several readings the
            // first entry of the array is used. An empty text throws at text[0], and a character
            // that pinyin4j gives a null array for throws at [0]; both are caught and printed.
            val convertResult = PinyinHelper.toHanyuPinyinStringArray(text[0],format)[0]
            result = convertResult
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns a single letter, for example "z" for "中国". For an empty string or a first
        // character with no pinyin, the first character of the text (or "") is returned.
        result = result?.substring(0,1) ?: text.take(1)
        return result
    }



}
