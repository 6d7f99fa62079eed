/*
 * An account-cancellation screen that builds a tip text whose middle segment is a tappable link to
 * an internal web page. The screen also gates the cancel button. The button's enabled state
 * follows the view model's agreement LiveData. On tap, a second view-model check on timing decides
 * between routing to the SMS-code page in CANCEL_USER mode with the stored mobile number and
 * showing a toast. Only the second of the three tip strings gets spans.
 */
package com.wc.mobile.user.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.resource.R
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActSettingUserCancelBinding
import com.wc.mobile.user.vm.VMSettingCancelUser
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding

class ActSettingCancelUser : XActivity() {

    override val mBinding: ActSettingUserCancelBinding by binding(ActSettingUserCancelBinding::inflate)
    private val vm: VMSettingCancelUser by viewModels()

    override fun onInitView() {

        val content = SpannableStringBuilder()
            .append(getString(R.string.tip_cancel_user0))
            .append(getString(R.string.tip_cancel_user1))
            .append(getString(R.string.tip_cancel_user2))
        // 链接文字所在的区间
        val start = getString(R.string.tip_cancel_user0).length
        // The end offset is exclusive, so both spans cover exactly the second string of the
        // joined text. These offsets follow the lengths of the strings as loaded.
        val span1 = start + getString(R.string.tip_cancel_user1).length
        content.setSpan(ForegroundColorSpan(Color.TRANSPARENT), start, span1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tapping this segment opens AppCommon.HTML_CANCEL_USER through the internal web router.
        // Drawing it uses the paint's link colour with no underline.
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonRouter.webInternal(AppCommon.HTML_CANCEL_USER).start()
            }

            override fun updateDrawState(ds: TextPaint) {
                // 设置文字颜色为链接颜色
                ds.color = ds.linkColor
                // 去掉下划线
                ds.isUnderlineText = false
            }
        }, start, span1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The span offsets were measured on content itself, so the TextView shows exactly the text
        // those ranges index.
        mBinding.tip.text = content
        //透明色，去掉链接高亮效果
        mBinding.tip.setHighlightColor(resources.getColor(android.R.color.transparent))
        //设置movementMethod后才可以触发点击
        mBinding.tip.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onInitListener() {
        mBinding.btnCancel.setOnDebouncedClickListener {
            // The timing rule is checked at tap time, separately from agreement. An enabled button
            // can still end in the toast instead of the code page.
            if (vm.isCancelUserTimeOk()) {
                Router.mobileCodeSend(PageMode.CANCEL_USER, AppData.mobile).start()
            } else {
                showToast(R.string.toast_day_15)
            }
        }
    }

    override fun onInitState() {
        // Bound to this activity's lifecycle, the button only follows agreement changes while the
        // screen is active. It keeps the layout's own enabled state until the LiveData delivers a
        // value.
        vm.isCancelUserAgree.observe(this) {
            mBinding.btnCancel.isEnabled = it
        }
    }
}
