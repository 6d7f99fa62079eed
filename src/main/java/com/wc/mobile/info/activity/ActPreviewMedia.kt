/*
 * Shows a swipeable full-screen preview of a list of media files, one pager page per file, using a
 * video fragment or an image fragment for each entry. The list comes from
 * Router.previewMediasInstance, while the start index and UI mode come from intent extras. The UI
 * mode is read before super.onCreate. onInitState loads the list, jumps to the index and calls
 * onPageSelected itself, so the title and cover button match the first page. In UI mode 1, a cover
 * button marks only the current file as cover and posts its index as an event.
 */
package com.wc.mobile.info.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.info.Router
import com.wc.mobile.info.databinding.ActPreviewMediaBinding
import com.wc.mobile.info.fragment.FragPreviewMediaImage
import com.wc.mobile.info.fragment.FragPreviewMediaVideo
import com.wc.mobile.info.view.XVideo
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.BarUtils
import com.calravio.core.utils.LogUtils
import com.calravio.xmatisse.engine.impl.GlideEngine
import com.calravio.xmatisse.internal.entity.SelectionSpec

class ActPreviewMedia : XActivity(), ViewPager.OnPageChangeListener {

    private val bindingLazy = binding(ActPreviewMediaBinding::inflate)
    override val mBinding: ActPreviewMediaBinding
        get() = bindingLazy.value

    /**
     * Current page position: seeded from the extra, then kept in step by onPageSelected, and read
     * by the cover button.
     */
    var mIndex: Int = 0
    var mUiMode: Int = 0

    var mDataFiles: List<DataFile> = emptyList()
    /**
     * getItem builds a new fragment for each position, and getCount reads mDataFiles live. After
     * the list is replaced, notifyDataSetChanged must run so the pager sees the new size.
     */
    val mAdapter: FragmentPagerAdapter by lazy {
        object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                val dataFile = mDataFiles[position]
                return if (dataFile.isVideo()) {
                    FragPreviewMediaVideo().initParams(dataFile, mUiMode)
                } else {
                    FragPreviewMediaImage().initParams(dataFile, mUiMode)
                }
            }

            override fun getCount(): Int = mDataFiles.size

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before the fragments load images, and cleared again in onDestroy.
        SelectionSpec.getInstance().imageEngine = GlideEngine()

        intent?.extras?.let {
            // A missing extra gives 0, and only mode 1 shows the cover button.
            mUiMode = it.getInt(RouteParam.PREVIEW_UI_MODE, 0)
        }

        super.onCreate(savedInstanceState)

        BarUtils.setStatusBarLightMode(this, false)
        val mDecorView = window.decorView

        val mInsetsController = WindowInsetsControllerCompat(window, mDecorView)
        // Status bar icons are drawn for a dark background.
        mInsetsController.isAppearanceLightStatusBars = false
    }

    override fun onCreateInit() {
    }

    override fun onInitView() {
        super.onInitView()

        // The cover button is only shown in UI mode 1
        mBinding.btnSetCover.visibility = if (mUiMode == 1) View.VISIBLE else View.GONE
        mBinding.pager.adapter = mAdapter
    }

    override fun onInitListener() {
        super.onInitListener()

        mBinding.pager.addOnPageChangeListener(this)

        // Depends on onInitView having already set the visibility from mUiMode; otherwise no
        // listener is attached.
        if (mBinding.btnSetCover.visibility == View.VISIBLE) {
            mBinding.btnSetCover.setOnDebouncedClickListener {
                // Tapping the file that is already cover does nothing and posts no event.
                if (mDataFiles[mIndex].isCover) return@setOnDebouncedClickListener
                // With three files and mIndex 1, the flags become false, true, false, so only one
                // file is the cover.
                mDataFiles.forEachIndexed { index, dataFile -> dataFile.isCover = index == mIndex }
                it.isSelected = true
                postEvent(AppCommon.CODE_COVER_INDEX, mIndex)
            }
        }

        // The top inset goes to the top bar's margin rather than to the padding, so the bar clears
        // the status bar while the rest of the content is inset on the other sides; the insets are
        // passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            (mBinding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                systemInsets.top
            insets
        }
    }

    override fun onInitState() {
        super.onInitState()
        intent?.extras?.let {

            mIndex = it.getInt(RouteParam.PREVIEW_INDEX, 0)
            // mIndex must fall inside this list, or onPageSelected throws. A list lost with the
            // process leaves nothing to show.
            mDataFiles = Router.previewMediasInstance ?: emptyList()
            if (mDataFiles.isEmpty()) return finish()
            LogUtils.d(TAG, "dataFiles: $mDataFiles")

            mAdapter.notifyDataSetChanged()
            // Called directly so the title and cover button are filled in even if the pager
            // reports no selection for the starting page.
            mBinding.pager.setCurrentItem(mIndex, false)
            onPageSelected(mIndex)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        mIndex = position

        val dataFile = mDataFiles[position]
        // Position 2 of 5 files gives the arguments "3" and "5".
        val title = getString(R.string.preview_num, (position + 1).toString(), mDataFiles.size.toString())
        mBinding.topBar.setTitle(title)

        if (mBinding.btnSetCover.visibility == View.VISIBLE) {

            mBinding.btnSetCover.isSelected = dataFile.isCover
            mBinding.btnSetCover.text = getString(if (dataFile.isCover) R.string.cur_cover else R.string.set_cover)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPause() {
        super.onPause()
        // Stops the shared video player when the screen leaves the foreground.
        XVideo.XVIDEO?.reset()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Swiping between pages works only in portrait.
        mBinding.pager.setPagingEnabled(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onDestroy() {
        SelectionSpec.getInstance().imageEngine = null
        // Kept for the instance that a configuration change creates next.
        if (!isChangingConfigurations) Router.previewMediasInstance = null
        super.onDestroy()
    }
}
