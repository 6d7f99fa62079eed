/*
 * Shows one DataFile as a zoomable image. The caller passes the file and a UI mode through
 * initParams before the fragment is shown. onInitView then loads the file's edit media URL with
 * Glide into the touch image view, fitted to the screen. Window insets push the top bar below the
 * system bars.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.wc.mobile.core.common.toEditMediaUrl
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.info.databinding.FragPreviewMediaImageBinding
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.viewBinding
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class FragPreviewMediaImage : XFragment() {
    private val mBindingDelegate = viewBinding(FragPreviewMediaImageBinding::inflate)

    override val mBinding: FragPreviewMediaImageBinding
        get() = mBindingDelegate.value

    var mUiMode = 0
    private var mDataFile: DataFile? = null
    /**
     * Returns this so the call can be chained after construction; the values are kept only in
     * fields, so a recreated instance has none.
     */
    fun initParams(
        dataFile: DataFile,
        uiMode: Int,
    ): FragPreviewMediaImage {
        mDataFile = dataFile
        mUiMode = uiMode
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onInitView() {
        // With no file set, nothing is loaded and the image view stays empty.
        mDataFile?.let {
            mBinding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            Glide.with(requireContext())
                .load(it.toEditMediaUrl())
                .into(mBinding.imageView)
        }

    }

    override fun onInitListener() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 前两个参数分别表示 View 内容向右和向下偏移量
            // 也就是 View 本身大小不变，只是其内容的显示位置向右、向下便宜了一段距离
            mBinding.videoTopBar.setPadding(0, insets.top, 0, 0)
            windowInsets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A new fragment instance shows nothing unless initParams is called again.
        mDataFile = null
    }
}
