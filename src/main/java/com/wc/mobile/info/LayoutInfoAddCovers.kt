/*
 * Builds a nested grid of cover images for a submit form: an outer list row hosts a three-column
 * staggered RecyclerView whose adapter holds a mixed list of DataFile covers and the Int
 * COVER_TYPE_ACTION marker for the "add" cell. Each element's view type comes from the element
 * itself, so list edits decide which cells appear. addCovers, setCovers and deleteCover edit that
 * shared list, start or cancel uploads, and keep one file flagged as the cover. As an Observer,
 * the class redraws the grid when a cover-index event arrives.
 */
package com.wc.mobile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toEditMediaUrl
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.info.databinding.ItemInfoAddCoverActionBinding
import com.wc.mobile.info.databinding.ItemInfoAddCoverImageBinding
import com.wc.mobile.info.databinding.LayoutInfoAddCoversBinding
import com.wc.mobile.info.vm.InfoSubmitType
import com.wc.mobile.resource.R
import com.wc.mobile.widget.SpaceItemDecoration
import com.calravio.core.utils.StringUtils
import com.calravio.core.utils.Utils

class LayoutInfoAddCovers(
    val submitType: InfoSubmitType,
    val themeCode: String? = null,
) :
    OnMultiItemAdapterListener<Any, VHLayoutInfoAddCovers>,
    Observer<Any?> {

    /**
     * This value is both a view type and the actual list element standing for the add cell, so
     * membership checks compare list items against it.
     */
    private val COVER_TYPE_ACTION = 1
    private val COVER_TYPE_IMAGE = 2

    var onClickCoverAction: () -> Unit = {}
    var onClickCover: (Int) -> Unit = {}

    /**
     * Starts with only the action marker, so a fresh grid shows just the add cell. One instance is
     * reused by every bind of the outer row, which keeps covers across rebinds.
     */
    private val mAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>(mutableListOf(COVER_TYPE_ACTION)) {}.apply {
            addItemType(
                COVER_TYPE_ACTION,
                object : OnMultiItemAdapterListener<Any, VHCoverAction> {
                    override fun onBind(
                        holder: VHCoverAction,
                        position: Int,
                        item: Any?,
                    ) {
                        // An idle theme takes precedence over a space submit type when picking the
                        // placeholder icon.
                        if (themeCode.isIdleTheme()) {
                            holder.vb.ivCoverAction.setImageResource(R.drawable.icon_add_idle_cover_placeholder)
                        } else if (submitType.isSpace()) {
                            holder.vb.ivCoverAction.setImageResource(R.drawable.icon_add_space_cover_placeholder)
                        } else {
                            holder.vb.ivCoverAction.setImageResource(R.drawable.icon_add_cover_placeholder)
                        }
                        holder.vb.root.setOnDebouncedClickListener {
                            onClickCoverAction()
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): VHCoverAction {
                        return VHCoverAction(
                            ItemInfoAddCoverActionBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                            )
                        )
                    }
                })
            addItemType(
                COVER_TYPE_IMAGE,
                object : OnMultiItemAdapterListener<Any, VHCoverImage> {
                    override fun onBind(
                        holder: VHCoverImage,
                        position: Int,
                        item: Any?,
                    ) {
                        (item as? DataFile)?.let { cover ->
                            holder.vb.coverLabel.text = StringUtils.getString(
                                if (cover.isVideo())
                                    R.string.text_cover_video
                                else
                                    R.string.text_cover
                            )
                            // Only the file flagged isCover shows the label; its text says video
                            // or image depending on the file.
                            holder.vb.coverLabel.visibility = if (cover.isCover) View.VISIBLE else View.GONE
                            holder.vb.btnDelete.setOnDebouncedClickListener {
                                deleteCover(cover)
                            }
                            holder.vb.image.setOnDebouncedClickListener {
                                // bindingAdapterPosition is read at click time, not captured from
                                // position, so the reported index stays correct after inserts and
                                // deletes.
                                onClickCover(holder.bindingAdapterPosition)
                            }
                            holder.vb.image.loadImage(cover.toEditMediaUrl())
                            // Each bind points the file's upload callbacks at this holder's status
                            // view, so progress goes to whichever holder bound the file most
                            // recently; the upload result is ignored.
                            cover.onFileTaskState = holder.vb.uploadStatus.onState
                            cover.onFileTaskProgress = holder.vb.uploadStatus.onProgress
                            cover.onFileTaskUploadResult = { _, _ -> }
                            cover.asyncFileTaskListener()
                            holder.vb.uploadStatus.onClickRetry = {
                                cover.startUpload()
                            }
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): VHCoverImage {
                        return VHCoverImage(
                            ItemInfoAddCoverImageBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false
                            )
                        )
                    }
                })
            // Int elements serve as their own view type; anything else, such as a DataFile,
            // renders as an image cell.
            onItemViewType { position, list ->
                list[position] as? Int ?: COVER_TYPE_IMAGE
            }
        }
    }

    /**
     * Built once with 2dp spacing and padding, then shared by every bind.
     */
    private val mItemDecoration =
        SpaceItemDecoration.Builder()
            .dividerWidth(
                Utils.getApp().resources
                    .getDimensionPixelSize(R.dimen.dp2)
            )
            .padding(
                Utils.getApp().resources
                    .getDimensionPixelSize(R.dimen.dp2),
                Utils.getApp().resources
                    .getDimensionPixelSize(R.dimen.dp2)
            ).build()

    override fun onBind(
        holder: VHLayoutInfoAddCovers,
        position: Int,
        item: Any?,
    ) {
        holder.vb.rvCover.run {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // Removing before adding stops repeated binds of the outer row from stacking duplicate
            // decorations.
            removeItemDecoration(mItemDecoration)
            addItemDecoration(mItemDecoration)
            adapter = mAdapter
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VHLayoutInfoAddCovers {
        return VHLayoutInfoAddCovers(
            LayoutInfoAddCoversBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * The limit is 9 files. If existing plus new reaches 9, the list is rebuilt as files only and
     * the add cell disappears. For example, 7 existing plus 3 new gives 10 files and no add cell,
     * so the total can exceed 9.
     */
    fun addCovers(covers: List<DataFile>) {
        if (getCoverSize() + covers.size >= 9) {
            // An item count of 1 means only the add cell is present, so the first new file becomes
            // the cover.
            if (mAdapter.itemCount == 1) {
                covers[0].isCover = true
            }
            mAdapter.submitList(getCovers() + covers)
        } else {
            if (mAdapter.itemCount == 1) {
                covers[0].isCover = true
            }
            // If any existing or new file is a video, the list is replaced by the new files plus
            // the add cell. Earlier items are dropped, and the first new file is flagged as the
            // cover.
            if (mAdapter.items.count { it is DataFile && it.isVideo() } > 0 ||
                covers.count { it.isVideo() } > 0) {
                covers.toMutableList<Any>().apply {
                    add(COVER_TYPE_ACTION)
                    (this[0] as DataFile).isCover = true
                }.run {
                    mAdapter.submitList(this)
                }
            } else {
                // Otherwise the new files are inserted just before the last element, which is the
                // add cell.
                mAdapter.addAll(mAdapter.itemCount - 1, covers.toMutableList())
            }
        }
        // Uploads start only after the files are in the list, so their binds have already attached
        // the status callbacks.
        covers.forEach {
            it.startUpload()
        }
    }

    /**
     * Cancels the file's upload, then removes the file. If it was the cover, the element now at
     * index 0 is promoted and redrawn. When only the add cell remains, the item count is 1, so
     * promotion is skipped.
     */
    fun deleteCover(cover: DataFile) {
        cover.deleteUploadTask()
        mAdapter.remove(cover)
        if (cover.isCover && mAdapter.itemCount > 1) {
            (mAdapter.getItem(0) as DataFile).isCover = true
            mAdapter.notifyItemChanged(0)
        }
        // The add cell is missing only after the 9-file rebuild; it is appended back at the end.
        if (mAdapter.items.firstOrNull { it == COVER_TYPE_ACTION } == null) {
            mAdapter.add(COVER_TYPE_ACTION)
        }
    }

    fun getCoverSize() = mAdapter.items.count { it is DataFile }

    fun getCovers(): MutableList<DataFile> {
        return mAdapter.items.filterIsInstance<DataFile>().toMutableList()
    }

    /**
     * A null or empty list leaves the grid unchanged. Under 9 files the add cell is appended; at 9
     * or more the grid holds files only.
     */
    fun setCovers(covers: List<DataFile>?) {
        if (!covers.isNullOrEmpty()) {
            mAdapter.submitList(
                if (covers.size < 9)
                    covers + mutableListOf(COVER_TYPE_ACTION)
                else
                    covers
            )
        }
    }

    /**
     * Only an XEvent with CODE_COVER_INDEX and an Int arg0 triggers a full redraw. The Int's value
     * itself is not used; the redraw picks up whatever isCover flags are now set.
     */
    override fun onChanged(value: Any?) {
        if (value is XEvent) {
            if (value.code == AppCommon.CODE_COVER_INDEX) {
                (value.arg0 as? Int)?.run {
                    //重新调整顺序
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
