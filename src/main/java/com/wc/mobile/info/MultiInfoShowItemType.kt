/*
 * Binds the parts of an info detail screen: cover media pages, body elements (text, image or
 * video, audio) and classification labels. addCoverType chooses the full cover layout for a single
 * file and the rounded one for several, and addElementType maps each element by its media kind.
 * Taps on images, videos and covers open the media preview through Router.infoPreviewMedia with a
 * start index. Audio rows drive the shared AudioPlay player and update their progress and
 * animation from its listener callbacks.
 */
package com.wc.mobile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.wc.mobile.core.common.getDuration
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.common.toThumbnail
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfoElement
import com.wc.mobile.info.databinding.ItemInfoClassifyLabelBinding
import com.wc.mobile.info.databinding.ItemInfoClassifyLabelPropertyBinding
import com.wc.mobile.info.databinding.ItemInfoCoverBinding
import com.wc.mobile.info.databinding.ItemInfoCoverRoundBinding
import com.wc.mobile.info.databinding.ItemInfoElementAudioBinding
import com.wc.mobile.info.databinding.ItemInfoElementImageBinding
import com.wc.mobile.info.databinding.ItemInfoElementTextBinding
import com.wc.mobile.widget.xinput.AudioPlay

/**
 * Each id is a layout resource used directly as the adapter view type.
 */
sealed class MultiInfoShowItemType(val id: Int) {

    // 分类标签
    data object ClassifyLabel : MultiInfoShowItemType(R.layout.item_info_classify_label)

    // 封面
    data object Cover : MultiInfoShowItemType(R.layout.item_info_cover)
    data object CoverRound : MultiInfoShowItemType(R.layout.item_info_cover_round)

    // 图片
    data object Image : MultiInfoShowItemType(R.layout.item_info_element_image)

    // 音频
    data object Audio : MultiInfoShowItemType(R.layout.item_info_element_audio)

    // 文本
    data object Text : MultiInfoShowItemType(R.layout.item_info_element_text)

}

/**
 * A list of zero or one file binds with Cover; a list of three binds every row with CoverRound.
 */
fun BaseMultiItemAdapter<DataFile>.addCoverType() = addItemType(
    MultiInfoShowItemType.CoverRound.id,
    object : OnMultiItemAdapterListener<DataFile, VHInfoItemCoverRound> {
        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VHInfoItemCoverRound {
            return VHInfoItemCoverRound(
                ItemInfoCoverRoundBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBind(holder: VHInfoItemCoverRound, position: Int, item: DataFile?) {
            item?.apply {
                holder.vb.image.setOnDebouncedClickListener {
                    // The preview opens at this position over the adapter's whole file list,
                    // videos included.
                    Router.infoPreviewMedia(position, items).start()
                }
                if (isImage()) {
                    holder.vb.image.loadImage(toMediaUrl())
                    holder.vb.player.isVisible = false
                } else if (isVideo()) {
                    holder.vb.image.loadImage(toThumbnail())
                    holder.vb.player.isVisible = true
                }
            }
        }
    }
).addItemType(
    MultiInfoShowItemType.Cover.id,
    object : OnMultiItemAdapterListener<DataFile, VHInfoItemCover> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHInfoItemCover {
            return VHInfoItemCover(
                ItemInfoCoverBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBind(holder: VHInfoItemCover, position: Int, item: DataFile?) {
            item?.apply {
                holder.vb.image.setOnDebouncedClickListener {
                    Router.infoPreviewMedia(position, items).start()
                }
                if (isImage()) {
                    // Images keep an aspect ratio of at least 0.75, and videos are held between
                    // 0.75 and 1.75; a ratio of 0.5 becomes 0.75, and 2.0 becomes 1.75 for a video
                    // but stays 2.0 for an image.
                    holder.vb.image.loadImage(toMediaUrl(), aspectRatio.coerceAtLeast(0.75f))
                    holder.vb.player.isVisible = false
                } else if (isVideo()) {
                    holder.vb.image.loadImage(
                        toThumbnail(),
                        aspectRatio.coerceAtLeast(0.75f).coerceAtMost(1.75f)
                    )
                    holder.vb.player.isVisible = true
                }
            }
        }
    }
).onItemViewType { position, list ->
    if (list.size <= 1) MultiInfoShowItemType.Cover.id else MultiInfoShowItemType.CoverRound.id
}

/**
 * Videos share the Image layout, audio gets Audio, a DataClassifyLabel gets its own row, and every
 * other item, including elements with no media, falls back to Text.
 */
fun BaseMultiItemAdapter<Any>.addElementType(onClickMedia: (DataFile) -> Unit = {}) = addItemType(
    MultiInfoShowItemType.Text.id,
    object : OnMultiItemAdapterListener<Any, VHItemInfoElementText> {
        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VHItemInfoElementText {
            return VHItemInfoElementText(
                ItemInfoElementTextBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBind(holder: VHItemInfoElementText, position: Int, item: Any?) {
            item?.apply {
                // Items that are not DataInfoElement set the text to null.
                holder.vb.text.text = (this as? DataInfoElement)?.text
            }
        }
    }
).addItemType(
    MultiInfoShowItemType.Image.id,
    object : OnMultiItemAdapterListener<Any, VHItemInfoElementImage> {
        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VHItemInfoElementImage {
            return VHItemInfoElementImage(
                ItemInfoElementImageBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBind(holder: VHItemInfoElementImage, position: Int, item: Any?) {
            val element = item as? DataInfoElement
            // A file that is neither image nor video loads no picture but still gets the preview
            // click below.
            element?.media_file?.apply {
                if (isImage()) {
                    holder.vb.image.loadImage(toMediaUrl(), aspectRatio)
                    holder.vb.player.isVisible = false
                } else if (isVideo()) {
                    holder.vb.image.loadImage(toThumbnail(), aspectRatio)
                    holder.vb.player.isVisible = true
                }
                // Preview all image and video elements of the adapter, starting at this one
                holder.vb.root.setOnDebouncedClickListener {
                    // The list is built when the tap happens, so it reflects the adapter's items
                    // at that moment; the tapped file's index in it becomes the start position.
                    items.filterIsInstance<DataInfoElement>()
                        .filter { it.media_file?.isImage() == true || it.media_file?.isVideo() == true }
                        .map { it.media_file!! }.startPreviewMedia((item as DataInfoElement).media_file!!)
                }
            }
        }
    }
).addItemType(
    MultiInfoShowItemType.Audio.id,
    object : OnMultiItemAdapterListener<Any, VHItemInfoElementAudio> {
        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VHItemInfoElementAudio {
            return VHItemInfoElementAudio(
                ItemInfoElementAudioBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBind(holder: VHItemInfoElementAudio, position: Int, item: Any?) {
            val element = item as? DataInfoElement
            element?.media_file?.apply {
                holder.vb.renderAudio(this)
            }
        }
    }
).addItemType(
    MultiInfoShowItemType.ClassifyLabel.id,
    object : OnMultiItemAdapterListener<Any, VHItemInfoClassifyLabel> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHItemInfoClassifyLabel {
            return VHItemInfoClassifyLabel(ItemInfoClassifyLabelBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBind(holder: VHItemInfoClassifyLabel, position: Int, item: Any?) {
            item?.apply {
                (this as? DataClassifyLabel)?.also { label ->
                    holder.vb.renderClassifyLabel(label)
                }
            }
        }

    }
).onItemViewType { position, list->
    when {
        (list[position] as? DataInfoElement)?.media_file?.isImage() == true -> MultiInfoShowItemType.Image.id
        (list[position] as? DataInfoElement)?.media_file?.isVideo() == true -> MultiInfoShowItemType.Image.id
        (list[position] as? DataInfoElement)?.media_file?.isAudio() == true -> MultiInfoShowItemType.Audio.id
        (list[position] as? DataClassifyLabel) != null -> MultiInfoShowItemType.ClassifyLabel.id
        else -> MultiInfoShowItemType.Text.id
    }
}

/**
 * A tap plays this file's URL through the shared AudioPlay instance. The duration label shows
 * getDuration() divided by 1000 with integer division, followed by a closing quote mark; 65400
 * shows as 65.
 */
fun ItemInfoElementAudioBinding.renderAudio(audio: DataFile) {
    root.setOnDebouncedClickListener {
        AudioPlay.instance.play(audio.toMediaUrl())
    }
    duration.text = "${audio.getDuration() / 1000}”"
    // The listener is stored on the DataFile, so the one stored earlier for the same file is
    // removed before it is replaced; otherwise every bind would add one more.
    AudioPlay.instance.removeListener(audio.onAudioPlayListener)
    // In state 1, progress shows only when the reported url is this file's. In state 2, the
    // animation restarts from 0 for this file and stops for any other. Any other state hides
    // progress and stops an animation that is running.
    audio.onAudioPlayListener = { state, url ->
        when(state) {
            1 -> {
                if (url == audio.toMediaUrl()) {
                    progress.isVisible = true
                } else {
                    progress.isVisible = false
                }
            }
            else -> {
                progress.isVisible = false
            }
        }
        when(state) {
            2 -> {
                if (url == audio.toMediaUrl()) {
                    anim.cancelAnimation()
                    anim.progress = 0f
                    anim.playAnimation()
                } else {
                    if (anim.isAnimating) {
                        anim.cancelAnimation()
                        anim.progress = 0f
                    }
                }
            }
            else -> {
                if (anim.isAnimating) {
                    anim.cancelAnimation()
                    anim.progress = 0f
                }
            }
        }
    }
    AudioPlay.instance.addListener(audio.onAudioPlayListener)
}

fun List<DataFile>.startPreviewMedia(dataFile: DataFile) {
    // indexOf uses equals; a file that is not in the list gives -1, which is passed on unchanged.
    val currentPosition = indexOf(dataFile)

    Router.infoPreviewMedia(currentPosition, this).start()
}

fun ItemInfoClassifyLabelBinding.renderClassifyLabel(label: DataClassifyLabel) {
    tvLabelName.text = label.name
    // Clears the property views from the previous bind first; each property then inflates one view
    // attached to labelGroup, shown as checked.
    labelGroup.removeAllViews()
    label.property.forEach { property ->
        ItemInfoClassifyLabelPropertyBinding.inflate(
            LayoutInflater.from(labelGroup.context),
            labelGroup,
            true
        ).apply {
            root.isChecked = true
            root.text = property.name
        }
    }
}
