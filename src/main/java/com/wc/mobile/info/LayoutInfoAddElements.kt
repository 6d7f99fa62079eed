/*
 * Manages an editable sequence of info elements, where text paragraphs are interleaved with image,
 * video and audio attachments, inside a nested list that is itself one row type of an outer
 * multi-item adapter. A single lazily built inner adapter holds every element and picks each row's
 * type from the element's media file. Text rows attach the element itself as the EditText's
 * TextWatcher so that typing writes into it, and media rows route the file's upload state and
 * progress to the row's status view. addMedias and onDeleteText find rows through the adapter's
 * attached RecyclerView and its focused child, so they depend on onBind having already put the
 * adapter on a list. removeAudioListener detaches, in one call, the playback listeners that audio
 * rows register.
 */
package com.wc.mobile.info

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.wc.mobile.core.common.getDuration
import com.wc.mobile.core.common.isNotEmpty
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toAspectRatio
import com.wc.mobile.core.common.toEditMediaUrl
import com.wc.mobile.core.common.toEditThumbnail
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfoElement
import com.wc.mobile.info.databinding.ItemInfoAddElementAudioBinding
import com.wc.mobile.info.databinding.ItemInfoAddElementImageBinding
import com.wc.mobile.info.databinding.ItemInfoAddElementTextBinding
import com.wc.mobile.info.databinding.LayoutInfoAddElementsBinding
import com.wc.mobile.info.view.XElementTextView
import com.wc.mobile.widget.xinput.AudioPlay
import com.calravio.core.utils.LogUtils

@Suppress("VslCodeInspection")
class LayoutInfoAddElements : OnMultiItemAdapterListener<Any, VHLayoutInfoAddElements> {
    /**
     * Invoked only with true, when a text row gains focus. A loss of focus is never reported.
     */
    var onFocusListener: (hasFocus: Boolean) -> Unit = {}
    /**
     * Receives the adapter position of the tapped image or video row, which counts text rows too.
     * getMedias converts such a position into an index among the media files.
     */
    var onClickMedia: (position: Int) -> Unit = {}

    /**
     * Starts with one empty text element so there is a row to type into. The same instance is
     * reattached on every outer onBind, so the element list outlives rebinding of the outer row.
     */
    private val mAdapter: BaseMultiItemAdapter<DataInfoElement> by lazy {
        object : BaseMultiItemAdapter<DataInfoElement>(mutableListOf(DataInfoElement(""))) {}.apply {
            addItemType(MultiItemType.Text.id, object : OnMultiItemAdapterListener<DataInfoElement, VHItemInfoAddElementText> {

                override fun onBind(
                    holder: VHItemInfoAddElementText,
                    position: Int,
                    item: DataInfoElement?
                ) {
                    // Only the row that is last at bind time shows the hint. For example, with
                    // [text, image, text] only position 2 gets it. Rows that are not rebound after
                    // an insertion keep their old hint.
                    if (position == itemCount - 1) {
                        holder.vb.etText.hint =
                            holder.vb.etText.context.getString(com.wc.mobile.resource.R.string.input_info_add_element_text_hint)
                    } else {
                        holder.vb.etText.hint = ""
                    }
                    holder.vb.etText.onDelete {
                        onDeleteText()
                    }
                    // The watcher of the element previously bound to this holder is detached first.
                    (holder.vb.etText.tag as? TextWatcher)?.let {
                        holder.vb.etText.removeTextChangedListener(it)
                    }
                    // Detaching this element before setText stops the programmatic text from being
                    // fed back into the element as an edit, and it keeps the watcher from being
                    // added twice.
                    holder.vb.etText.removeTextChangedListener(item)
                    holder.vb.etText.setText(item?.text)
                    holder.vb.etText.addTextChangedListener(item)
                    // The tag records the element now listening, so the next bind of this holder
                    // can detach it.
                    holder.vb.etText.tag = item
                    holder.vb.etText.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            onFocusListener.invoke(true)
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): VHItemInfoAddElementText {
                    return VHItemInfoAddElementText(
                        ItemInfoAddElementTextBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            })
            addItemType(MultiItemType.Image.id, object :
                OnMultiItemAdapterListener<DataInfoElement, VHItemInfoAddElementImage> {
                override fun onBind(
                    holder: VHItemInfoAddElementImage,
                    position: Int,
                    item: DataInfoElement?
                ) {
                    if (item != null && item.media_file != null) {
                        item.media_file?.let {
                            holder.vb.image.setOnDebouncedClickListener {
                                // The position is read at click time, because inserts and removals
                                // shift rows after binding. NO_POSITION means the holder is no
                                // longer bound, so the click is ignored.
                                val current = holder.bindingAdapterPosition
                                if (current != RecyclerView.NO_POSITION) {
                                    onClickMedia.invoke(current)
                                }
                            }
                            // An image row loads the media URL itself and hides the player icon. A
                            // video row loads a thumbnail and shows the icon.
                            if (it.isImage()) {
                                holder.vb.image.loadImage(
                                    it.toEditMediaUrl(),
                                    it.toAspectRatio()
                                )
                                holder.vb.player.visibility = View.GONE
                            } else if (it.isVideo()) {
                                holder.vb.image.loadImage(
                                    it.toEditThumbnail(),
                                    it.toAspectRatio()
                                )
                                holder.vb.player.visibility = View.VISIBLE
                            }
                            // The file's upload callbacks are pointed at this holder's status view
                            // on every bind, so a recycled holder takes them over.
                            // asyncFileTaskListener runs only after both callbacks have been
                            // assigned.
                            it.onFileTaskState = holder.vb.uploadStatus.onState
                            it.onFileTaskProgress = holder.vb.uploadStatus.onProgress
                            it.asyncFileTaskListener()
                            it.onFileTaskUploadResult = { _, _ ->
                            }
                            holder.vb.uploadStatus.onClickRetry = {
                                it.startUpload()
                            }
                            // The file's upload task is deleted before the element leaves the
                            // list. Any text elements on either side stay separate.
                            holder.vb.btnDelete.setOnDebouncedClickListener { _ ->
                                it.deleteUploadTask()
                                mAdapter.remove(item)
                            }
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): VHItemInfoAddElementImage {
                    return VHItemInfoAddElementImage(
                        ItemInfoAddElementImageBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            })
            addItemType(MultiItemType.Audio.id, object :
                OnMultiItemAdapterListener<DataInfoElement, VHItemInfoAddElementAudio> {
                override fun onBind(
                    holder: VHItemInfoAddElementAudio,
                    position: Int,
                    item: DataInfoElement?
                ) {
                    if (item != null && item.media_file != null) {
                        item.media_file?.let {
                            holder.vb.root.setOnDebouncedClickListener { _ ->
                                AudioPlay.instance.play(it.toEditMediaUrl())
                            }
                            // Integer division drops the fraction, so a duration of 65400 is shown
                            // as 65 followed by the closing mark.
                            holder.vb.duration.text = "${it.getDuration() / 1000}”"
                            it.onFileTaskState = holder.vb.uploadStatus.onState
                            it.onFileTaskProgress = holder.vb.uploadStatus.onProgress
                            it.asyncFileTaskListener()
                            it.onFileTaskUploadResult = { _, _ ->
                            }
                            holder.vb.uploadStatus.onClickRetry = {
                                it.startUpload()
                            }
                            holder.vb.delete.visibility = View.VISIBLE
                            holder.vb.delete.setOnDebouncedClickListener { _ ->
                                it.deleteUploadTask()
                                // The listener is removed before the element itself, so a deleted
                                // row gets no further playback events.
                                AudioPlay.instance.removeListener(it.onAudioPlayListener)
                                mAdapter.remove(item)
                            }
                            AudioPlay.instance.removeListener(it.onAudioPlayListener)
                            // A fresh listener is built on each bind because it captures this
                            // holder. Only events whose URL matches this file count. State 1 shows
                            // the progress view. State 2 restarts the animation from 0. Any other
                            // event hides the progress view and rewinds the animation if it is
                            // running.
                            it.onAudioPlayListener = { state, url ->
                                holder.vb.progress.visibility =
                                    if (state == 1 && url == it.toEditMediaUrl()) View.VISIBLE else View.GONE
                                if (state == 2 && url == it.toEditMediaUrl()) {
                                    holder.vb.anim.cancelAnimation()
                                    holder.vb.anim.progress = 0f
                                    holder.vb.anim.playAnimation()
                                } else {
                                    if (holder.vb.anim.isAnimating()) {
                                        holder.vb.anim.cancelAnimation()
                                        holder.vb.anim.progress = 0f
                                    }
                                }
                            }
                            // A listener from an earlier bind is removed above; the rest are removed
                            // together in removeAudioListener.
                            AudioPlay.instance.addListener(it.onAudioPlayListener)
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): VHItemInfoAddElementAudio {
                    return VHItemInfoAddElementAudio(
                        ItemInfoAddElementAudioBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            })
            // Image and video share one row type. An element with any other media file, or with
            // none, becomes a text row.
            onItemViewType { position, list ->
                list[position].let {
                    when {
                        it.media_file?.isImage() == true || it.media_file?.isVideo() == true -> {
                            MultiItemType.Image.id
                        }

                        it.media_file?.isAudio() == true -> {
                            MultiItemType.Audio.id
                        }

                        else -> {
                            MultiItemType.Text.id
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every bind of the outer row: it creates a new layout manager, disables item
     * animation and reattaches the shared adapter.
     */
    override fun onBind(
        holder: VHLayoutInfoAddElements,
        position: Int,
        item: Any?
    ) {
        mAdapter.animationEnable = false
        mAdapter.isAnimationFirstOnly = true
        holder.vb.rv.layoutManager = LinearLayoutManager(holder.vb.root.context)
        holder.vb.rv.adapter = mAdapter
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VHLayoutInfoAddElements {
        return VHLayoutInfoAddElements(
            LayoutInfoAddElementsBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    /**
     * The host row is the focused row. If no row has focus, the host is the child at the index of
     * the last element without a media file. That index is a child index, and it is also used as
     * the adapter position below.
     */
    fun addMedias(dataFils: List<DataFile>) {
        val view: ViewGroup = mAdapter.recyclerView.focusedChild as? ViewGroup
            ?: mAdapter.recyclerView.getChildAt(
                mAdapter.items.indexOfLast {
                    it.media_file == null
                }
            ) as ViewGroup
        val position = mAdapter.recyclerView.indexOfChild(view)
        // The first child of a text row's root is expected to be its XElementTextView.
        val xElementTextView: XElementTextView = view.getChildAt(0) as XElementTextView
        LogUtils.d("TAG", "addMedia ${xElementTextView}, $position")
        var listLast = dataFils.map {
            DataInfoElement(it)
        }.toMutableList()
        // When several files are added, an empty text element goes between each pair, so [A, B, C]
        // becomes [A, "", B, "", C]. A single file stays [A].
        if (listLast.size > 1) {
            listLast = mutableListOf<DataInfoElement>().apply {
                listLast.forEachIndexed { index, el ->
                    if (index != 0) {
                        add(DataInfoElement(""))
                    }
                    add(el)
                }
            }
        }
        // Insertion waits for the view's wrap callback. Index 0 puts the media before the host
        // row, after first adding an empty text element when nothing precedes the host or the
        // element before it is media. Otherwise, non-empty text after the split becomes a new text
        // element after the media. The host is notified with payload "text", and the batch goes
        // after it. For example, with [T0] and after = "cd", the list becomes [T0, A, "cd"].
        xElementTextView.onWrap { index, before, after ->
            LogUtils.d("TAG", "addMedia onWrap: $index, before:$before, after:$after")
            if (index == 0) {
                //拦头
                val previous = mAdapter.items.getOrNull(position - 1)
                if (previous == null || previous.media_file != null) {
                    listLast.add(0, DataInfoElement(""))
                }
                mAdapter.addAll(position, listLast)
            } else {
                if (after.isNotEmpty()) {
                    listLast.add(DataInfoElement(after))
                    mAdapter.notifyItemChanged(position, "text")
                    mAdapter.addAll(position + 1, listLast)
                } else {
                    // With nothing after the split, an empty trailing text element is added only
                    // when the list's last element has no media file.
                    if (mAdapter.items.last().media_file == null) {
                        listLast.add(DataInfoElement(""))
                    }
                    mAdapter.addAll(position + 1, listLast)
                }
            }
        }

        // Every passed file starts uploading as soon as the wrap handler is registered, whatever
        // position it ends up in.
        dataFils.forEach {
            it.startUpload()
        }
    }

    /**
     * Called when a text row reports a delete. It restores the hint on the focused row and does
     * nothing more for the first row.
     */
    private fun onDeleteText() {
        val view: ViewGroup = mAdapter.recyclerView.focusedChild as ViewGroup
        val xElementTextView: XElementTextView = view.getChildAt(0) as XElementTextView
        val position = mAdapter.recyclerView.indexOfChild(view)
        xElementTextView.hint =
            xElementTextView.context.getString(com.wc.mobile.resource.R.string.input_info_add_element_text_hint)
        if (position == 0) {
            return
        }
        LogUtils.d("TAG", "onDeleteText, $position")
        val index = position - 1
        if (index < 0) {
            val childAt =
                ((mAdapter.recyclerView.getChildAt(0) as ViewGroup).getChildAt(0) as XElementTextView)
            childAt.plusText(xElementTextView.text.toString())
            childAt.requestFocus()
            mAdapter.removeAt(position)
            return
        }
        // When the element above is media, that media element is removed and the current text
        // stays where it is.
        if (mAdapter.getItem(index)?.media_file != null) {
            mAdapter.removeAt(index)
            return
        }
        ((mAdapter.recyclerView.getChildAt(index) as ViewGroup).getChildAt(0) as? XElementTextView)?.let {
            it.setText("${it.text}${xElementTextView.text}")
            it.onSelectionStart()
            it.requestFocus()
            try {
                mAdapter.removeAt(position)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Maps a list position to an index among media elements. For [T, A, T, B], index 3 gives 1
     * with [A, B]. A text position looks up null, which is not found, so 0 is reported.
     */
    fun getMedias(index: Int, result: (index: Int, list: List<DataFile>) -> Unit) {
        val item = mAdapter.items[index]
        val items = mAdapter.items.mapNotNull {
            it.media_file
        }
        val index = items.indexOf(item.media_file)
        result.invoke(if (index < 0) 0 else index, items)
    }

    /**
     * Drops empty separator text elements, so ["", A, "hi"] returns [A, "hi"].
     */
    fun getElements(): List<DataInfoElement> {
        return mAdapter.items.filter {
            it.text.isNotEmpty() || it.media_file != null
        }
    }

    /**
     * Gathers the playback listeners of every audio element in the current list and removes them
     * from the shared player in one call.
     */
    fun removeAudioListener() {
        AudioPlay.instance.removeListeners(
            mAdapter.items.mapNotNull {
                it.media_file
            }.filter {
                it.isAudio()
            }.map {
                it.onAudioPlayListener
            }
        )
    }

    /**
     * Loaded elements go in at position 0, ahead of the existing items, so the starting empty text
     * row stays last. A null or empty list changes nothing.
     */
    fun setElements(elements: List<DataInfoElement>?) {
        if (!elements.isNullOrEmpty()) {
            mAdapter.addAll(
                0,
                elements.insertBetweenConsecutiveDuplicates { DataInfoElement("") }
            )
        }
    }

    /**
     * 在列表中每两个相邻的媒体元素之间插入一个由提供的函数生成的元素。
     *
     * @param function 一个函数，用于生成插入到相邻媒体元素之间的元素。
     * @return 元素不多于一个时返回原列表，否则返回包含原始元素和插入元素的新列表。
     */
    private fun List<DataInfoElement>.insertBetweenConsecutiveDuplicates(function: () -> DataInfoElement): List<DataInfoElement> {
        // For example, [A, B, T, C] becomes [A, "", B, T, C]. A media element that directly
        // follows text gets no separator.
        val size = size
        if (size <= 1) return this

        val resultList = mutableListOf<DataInfoElement>()
        resultList.add(get(0))

        for (i in 1 until size) {
            if (get(i).media_file != null && get(i - 1).media_file != null) {
                resultList.add(function.invoke())
            }
            resultList.add(get(i))
        }

        return resultList
    }
}
