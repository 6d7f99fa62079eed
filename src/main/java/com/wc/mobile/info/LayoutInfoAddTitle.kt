/*
 * Binds a single title input row in a multi-item adapter and keeps its text in mTitle, which the
 * title property reads and writes. onCreate stores the newest holder in mVH, so setHint and the
 * title setter can run onBind on it again. onBind ignores its position and item arguments and
 * reads only mHint, mTitle and submitType. When submitType.isSpace() the field is disabled and a
 * button reports its current text through onClickSpaceName; otherwise typing writes back to mTitle
 * and a touch calls onFocusListener.
 */
package com.wc.mobile.info

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.info.databinding.LayoutInfoAddTitleBinding
import com.wc.mobile.info.vm.InfoSubmitType
import com.wc.mobile.resource.R
import com.calravio.core.utils.StringUtils

class LayoutInfoAddTitle constructor(
    val submitType: InfoSubmitType,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, VHLayoutInfoAddTitle>,
    Observer<Any?> {

    /**
     * Null until onCreate runs, so a hint or title set before then is only stored and appears at
     * the first bind.
     */
    private var mVH: VHLayoutInfoAddTitle? = null

    // 焦点
    var onFocusListener: (isFocus: Boolean) -> Unit = {}
    // 空间名
    var onClickSpaceName: (spaceName: String) -> Unit = {}

    private var mTitle: String = ""

    private var mHint: String = StringUtils.getString(R.string.input_info_add_title_hint)

    fun setHint(hint: String) {
        mHint = hint
        mVH?.run {
            onBind(this, 1, MultiItemType.Title.id)
        }
    }

    var title: String
        get() = mTitle
        set(value) {
            mTitle = value
            mVH?.run {
                onBind(this, 1, MultiItemType.Title.id)
            }
        }

    override fun onBind(holder: VHLayoutInfoAddTitle, position: Int, item: Any?) {
        holder.vb.apply {
            // 内容
            etTitle.isEnabled = !submitType.isSpace()
            if (etTitle.isEnabled) {
                etTitle.hint = mHint
                // 过滤器
                etTitle.filters = arrayOf(
                    AppData.editLengthFilter(
                        maxLen = 128
                    )
                )
                // 内容监听
                (etTitle.tag as? TextWatcher)?.run {
                    // The previous watcher is kept in the view tag and removed here, so binding
                    // again does not stack watchers that all write to mTitle.
                    etTitle.removeTextChangedListener(this)
                }
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        mTitle = s.toString()
                    }

                }
                etTitle.addTextChangedListener(watcher)
                // 焦点监听
                this@LayoutInfoAddTitle.apply {
                    // Returns false so the EditText still handles the touch itself; this listener
                    // only ever passes true.
                    etTitle.setOnTouchListener { v, event ->
                        onFocusListener.invoke(true)
                        false
                    }
                }
                // 绑定
                etTitle.tag = watcher
            }else{
                // 提示
                etTitle.hint = StringUtils.getString(R.string.input_space_name_hint_0)
                // 选择按钮
                btnSpaceName.visibility = View.VISIBLE
                // Sends the text the disabled field shows, which is the last mTitle applied by
                // setText at the end of onBind.
                btnSpaceName.setOnDebouncedClickListener {
                    onClickSpaceName.invoke(etTitle.text.toString())
                }
            }
            // 内容
            etTitle.setText(mTitle)
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHLayoutInfoAddTitle {
        return VHLayoutInfoAddTitle(LayoutInfoAddTitleBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )).also {
            mVH = it
        }
    }

    /**
     * onChanged is empty, so values delivered to this Observer change nothing.
     */
    override fun onChanged(value: Any?) {}

}
