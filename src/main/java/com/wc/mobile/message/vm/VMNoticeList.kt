/*
 * Holds a paged list of notices for one screen and sends replies to them. cityMsgList works out
 * the page number and collects one Api flow. A first page is posted to list and a further page to
 * listMore, alongside loading, error, hide or empty UI states. current is shared paging state that
 * is rolled back when a load-more fails or returns nothing. submitReply works out reply targets
 * from a notice and hands them to serviceInfo, which the init block fills through ARouter
 * injection.
 */
package com.wc.mobile.message.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataNotice
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.message.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import com.calravio.core.utils.LogUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMNoticeList : XViewModel() {

    // 由 VMNoticeList$$ARouter$$Autowired 注入
    @JvmField
    var serviceInfo: ServiceInfo? = null

    /**
     * Page number of the last requested page; it starts at 1, and any non-load-more call resets it
     * to 1.
     */
    var current = 1

    private val _list = MutableLiveData<List<DataNotice>>(null)
    val list: LiveData<List<DataNotice>> = _list
    private val _listMore = MutableLiveData<List<DataNotice>>(null)
    val listMore: LiveData<List<DataNotice>> = _listMore

    init {
        ARouter.getInstance().inject(this)
    }

    var mApplicationCode = ""
    var mName = ""

    fun cityMsgList(loading: XUiLoading = XUiLoading.Refresh) {
        // Example: with current at 3, a load-more requests page 4; if that page fails or comes
        // back empty, current drops back to 3, so the next load-more asks for page 4 again.
        current = if (loading.isLoadMore()) {
            current + 1
        } else {
            1
        }
        launchSupervisor {
            Api.cityMsgList(mApplicationCode, current)
                .onStart { postUiLoading(loading) }
                .catch { if (loading.isLoadMore()) current--; postUiError(it) }
                .collectLatest {
                    if (!it.isNullOrEmpty()) {
                        postUiHide()
                        if (loading.isLoadMore()) {
                            _listMore.postValue(it)
                        } else {
                            _list.postValue(it)
                        }
                    } else {
                        if (loading.isLoadMore()) current--
                        postUiNull(loading)
                    }
                }
        }
    }

    /**
     * type=1 时额外带上 replyId 与 replyUserId
     * spaceId 取自属于自己的 space，或属于空间且为自己的 universal_content
     * */
    fun submitReply(type: Int, notice: DataNotice? = null, text: String = "", mediaFile: DataFile? = null) {
        notice?.also {
            val commentId = notice.comment_or_reply!!.comment_id
            // An own space takes precedence, then an own space as universal_content.
            val spaceId = if (notice.space != null && notice.space.isMine()) {
                notice.space!!.id
            } else if (notice.universal_content?.isSpace() == true && notice.universal_content!!.isMine()) {
                notice.universal_content!!.id
            } else {
                null
            }
            val replyId = if (type == 1) notice.comment_or_reply!!.reply_id else null
            val replyUserId: Int? = if (type == 1) notice.shower!!.user_id else null
            LogUtils.d(TAG, "submitReply, type: $type, commentId: $commentId, spaceId: $spaceId, replyId: $replyId, " +
                            "replyUserId: $replyUserId")
            // Nothing is sent if serviceInfo is still null, and a null notice skips the whole
            // block.
            serviceInfo?.submitReply(commentId, spaceId = spaceId, replyTo = replyId, replyToUserId = replyUserId,
                text = text, mediaFile = mediaFile)
        }
    }
}
