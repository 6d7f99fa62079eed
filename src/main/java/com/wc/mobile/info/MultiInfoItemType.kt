/*
 * Defines the layout ids for info list rows and binds DataInfo items into a text card and three
 * fixed-ratio media cards. initItemType registers the four bindable layouts and maps each item to
 * a layout id, mostly from DataInfo.itemType. Every bind goes through renderInfoItem, which fills
 * the cover, title, bottom-left line, action button and label strip, then wires the row and action
 * clicks to the caller's lambdas or to CommonFetch defaults. The actionType computed per item
 * decides the action icon, its count and whether the label strip shows.
 */
package com.wc.mobile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.google.android.material.button.MaterialButton
import com.wc.mobile.core.common.formatPrice
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isNotEmpty
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.common.isSpace
import com.wc.mobile.core.common.removeLineBreaks
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toActionCount
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.common.toStatusTip
import com.wc.mobile.core.common.toThumbnail
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.databinding.ItemInfoBottomLeftLayoutBinding
import com.wc.mobile.info.databinding.ItemInfoMediaRatio075Binding
import com.wc.mobile.info.databinding.ItemInfoMediaRatio15Binding
import com.wc.mobile.info.databinding.ItemInfoMediaRatio1Binding
import com.wc.mobile.info.databinding.ItemInfoTextBinding
import com.wc.mobile.info.databinding.LayoutItemInfoLabelBinding
import com.wc.mobile.widget.SpaceItemDecoration
import com.calravio.core.utils.SpanUtils
import com.calravio.core.utils.Utils

/**
 * Each id is a layout resource used directly as the adapter view type; UnKnow uses 0.
 */
sealed class MultiInfoItemType(val id: Int) {
    // 未定义
    data object UnKnow : MultiInfoItemType(0)

    // 空间
    data object Space : MultiInfoItemType(R.layout.item_info_space)

    // 正文
    data object Text : MultiInfoItemType(R.layout.item_info_text)

    // 媒体
    data object Media : MultiInfoItemType(R.layout.item_info_media)

    // 媒体 0.75 / 1 / 1.5
    data object MediaRatio075 : MultiInfoItemType(R.layout.item_info_media_ratio_0_7_5)
    data object MediaRatio1 : MultiInfoItemType(R.layout.item_info_media_ratio_1)
    data object MediaRatio15 : MultiInfoItemType(R.layout.item_info_media_ratio_1_5)

    // 草稿
    data object DraftNum : MultiInfoItemType(R.layout.item_info_draft_num)

}

/**
 * Shared grid decoration that uses dp4 for both the divider width and the padding; it reads
 * resources through Utils.getApp() when it is initialized, so the application must be available by
 * then.
 */
val infoStaggeredGridItemDecoration: RecyclerView.ItemDecoration = SpaceItemDecoration.Builder()
    .dividerWidth(Utils.getApp().resources.getDimensionPixelSize(com.wc.mobile.resource.R.dimen.dp4))
    .padding(
        Utils.getApp().resources.getDimensionPixelSize(com.wc.mobile.resource.R.dimen.dp4),
        Utils.getApp().resources.getDimensionPixelSize(com.wc.mobile.resource.R.dimen.dp4)
    )
    .build()

/**
 * Registers listeners only for Text and the three ratio layouts; the Media, Space, DraftNum and
 * UnKnow ids that onItemViewType can return get no listener from this function. actionType is
 * called on every bind, so an item whose state changes can get a different button on its next
 * bind.
 */
fun BaseMultiItemAdapter<Any>.initItemType(
    actionType: (item: DataInfo) -> Int,
    onClickItem: ((item: DataInfo) -> Unit)? = null,
    onClickAction: ((actionType: Int, item: DataInfo) -> Unit)? = null,
) {
    addItemType(MultiInfoItemType.Text.id, object : OnMultiItemAdapterListener<Any, VHInfoText> {
        override fun onBind(holder: VHInfoText, position: Int, item: Any?) {
            // Items that are not DataInfo are skipped and leave the reused view as it was; the
            // same rule holds for the three media cards below.
            item?.let {
                if (item is DataInfo) {
                    holder.vb.renderInfoItem(
                        actionType = actionType(item),
                        item = item,
                        onClickItem = onClickItem,
                        onClickAction = onClickAction
                    )
                }
            }
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHInfoText {
            return VHInfoText(
                ItemInfoTextBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    })
    addItemType(
        MultiInfoItemType.MediaRatio075.id,
        object : OnMultiItemAdapterListener<Any, VHInfoMediaRatio075> {
            override fun onBind(holder: VHInfoMediaRatio075, position: Int, item: Any?) {
                item?.let {
                    if (item is DataInfo) {
                        holder.vb.renderInfoItem(
                            actionType = actionType(item),
                            item = item,
                            onClickItem = onClickItem,
                            onClickAction = onClickAction
                        )
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHInfoMediaRatio075 {
                return VHInfoMediaRatio075(
                    ItemInfoMediaRatio075Binding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })
    addItemType(
        MultiInfoItemType.MediaRatio1.id,
        object : OnMultiItemAdapterListener<Any, VHInfoMediaRatio1> {
            override fun onBind(holder: VHInfoMediaRatio1, position: Int, item: Any?) {
                item?.let {
                    if (item is DataInfo) {
                        holder.vb.renderInfoItem(
                            actionType = actionType(item),
                            item = item,
                            onClickItem = onClickItem,
                            onClickAction = onClickAction
                        )
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHInfoMediaRatio1 {
                return VHInfoMediaRatio1(
                    ItemInfoMediaRatio1Binding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })
    addItemType(
        MultiInfoItemType.MediaRatio15.id,
        object : OnMultiItemAdapterListener<Any, VHInfoMediaRatio15> {
            override fun onBind(holder: VHInfoMediaRatio15, position: Int, item: Any?) {
                item?.let {
                    if (item is DataInfo) {
                        holder.vb.renderInfoItem(
                            actionType = actionType(item),
                            item = item,
                            onClickItem = onClickItem,
                            onClickAction = onClickAction
                        )
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHInfoMediaRatio15 {
                return VHInfoMediaRatio15(
                    ItemInfoMediaRatio15Binding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })

    // DataInfo maps by itemType: 3 to Media, 2 to Space, 0.75f, 1f and 1.5f to the matching ratio
    // card, and anything else to Text; matching uses equals, so an Int 1 does not match 1f and
    // falls to Text. A bare Int item maps to DraftNum and any other item to UnKnow.
    onItemViewType { position, list ->
        when (val item = list[position]) {
            is DataInfo -> {
                when (val itemType = item.itemType) {
                    3 -> MultiInfoItemType.Media.id
                    2 -> MultiInfoItemType.Space.id
                    0.75f -> MultiInfoItemType.MediaRatio075.id
                    1f -> MultiInfoItemType.MediaRatio1.id
                    1.5f -> MultiInfoItemType.MediaRatio15.id
                    else -> MultiInfoItemType.Text.id
                }
            }

            is Int -> {
                MultiInfoItemType.DraftNum.id
            }

            else -> MultiInfoItemType.UnKnow.id
        }
    }
}

/**
 * Only one of the three lines is filled for each item: space items set spaceName, idle or rental
 * items build the price, and all others set the user name and portrait. The views left unfilled
 * may still hold text from a reused row, but they are set INVISIBLE rather than GONE, so they stay
 * hidden while still taking up layout space.
 */
fun ItemInfoBottomLeftLayoutBinding.renderInfoItemBottomLeft(
    item: DataInfo,
) {
    when {
        item.theme_code.isSpace() -> {
            spaceName.text = item.title
        }

        item.theme_code.isIdleTheme() || item.theme_code.isRentalsTheme() -> {
            // The builder is bound to the price view; the currency unit is appended at size 13
            // with the dp flag, then sellPrice formatted by formatPrice, where sellPrice may be
            // null.
            val spanUtils = SpanUtils.with(price)
                .append(root.context.getString(com.wc.mobile.resource.R.string.unit_cny))
                .setFontSize(13, true)
                .append((item.dynamicPrice?.sellPrice).formatPrice())
            // Rental items add a space and the rentals unit after the price.
            if (item.theme_code.isRentalsTheme()) {
                spanUtils.append(" ${root.context.getString(com.wc.mobile.resource.R.string.unit_rentals)}")
            }
            spanUtils.create()
        }

        else -> {
            userName.text = item.showUserName
            userPortrait.loadPortrait(item.showPortrait)
        }
    }
    spaceName.visibility = if (item.theme_code.isSpace()) View.VISIBLE else View.INVISIBLE
    /*isIdle/isRentals → 显示价格行；否则 → 显示用户名行*/
    price.visibility = if (item.theme_code.isIdleTheme() || item.theme_code.isRentalsTheme()) View.VISIBLE else View.INVISIBLE
    userName.visibility =
        if (item.theme_code.isIdleTheme() || item.theme_code.isRentalsTheme() || item.theme_code.isSpace()) View.INVISIBLE else View.VISIBLE
    userPortrait.visibility =
        if (item.theme_code.isIdleTheme() || item.theme_code.isRentalsTheme() || item.theme_code.isSpace()) View.INVISIBLE else View.VISIBLE
}

/**
 * The icon depends on actionType: 0 and 5 show icon_more, 1 the like icon, 2 the collect icon, 3
 * icon_delete_browser, and any other value hides the button. Only 1 and 2 get a count and a
 * selected state.
 */
fun MaterialButton.renderInfoItemAction(
    actionType: Int = 1,
    item: DataInfo,
) {
    isVisible = true
    when (actionType) {
        0 -> {
            setIconResource(com.wc.mobile.resource.R.drawable.icon_more)
        }

        1 -> {
            setIconResource(com.wc.mobile.resource.R.drawable.icon_item_info_like)
        }

        2 -> {
            setIconResource(com.wc.mobile.resource.R.drawable.icon_item_info_collect)
        }

        3 -> {
            setIconResource(com.wc.mobile.resource.R.drawable.icon_delete_browser)
        }

        5 -> {
            setIconResource(com.wc.mobile.resource.R.drawable.icon_more)
        }

        else -> {
            isVisible = false
        }
    }
    // For actionType 1, a like_total of 0 gives empty text and a positive total gives a space
    // followed by its toActionCount form; actionType 2 treats collect_total the same way.
    text =
        if (actionType == 1 && item.like_total > 0)
            " ${item.like_total.toActionCount()}"
        else if (actionType == 2 && item.collect_total > 0)
            " ${item.collect_total.toActionCount()}"
        else
            ""
    // All other action types reset selection to false, so a reused button does not keep the
    // previous item's state.
    isSelected = when (actionType) {
        1 -> {
            item.is_like
        }

        2 -> {
            item.is_collect
        }

        else -> {
            false
        }
    }
}

/**
 * Each path either hides the root or sets all four label views and the root, so a reused strip
 * never shows a label left over from its previous item.
 */
fun LayoutItemInfoLabelBinding.renderInfoItemLabel(
    actionType: Int = 1,
    item: DataInfo,
) {
    /*⚠️space → 直接显示 labelSpace（SPACE 标签），不走其他分支；actionType 不为 0 → 隐藏标签区；有 status 文字 → 只显示 status 标签；否则 → 显示 like/read 数字*/
    if (item.isSpace()) {
        labelLike.visibility = View.GONE
        labelRead.visibility = View.GONE
        labelStatus.visibility = View.GONE
        labelSpace.visibility = View.VISIBLE
        root.visibility = View.VISIBLE
        return
    }
    if (actionType != 0) {
        root.visibility = View.GONE
        return
    }
    var statusTip = item.status.toStatusTip()
    if (statusTip.isNullOrEmpty()) {
        labelLike.text = item.like_total.toString()
        labelRead.text = item.read_total.toString()
    } else {
        labelStatus.text = statusTip
    }
    labelLike.visibility = if (statusTip.isNullOrEmpty()) View.VISIBLE else View.GONE
    labelRead.visibility = if (statusTip.isNullOrEmpty()) View.VISIBLE else View.GONE
    labelStatus.visibility = if (statusTip.isNotEmpty()) View.VISIBLE else View.GONE
    labelSpace.visibility = View.GONE
    root.visibility = View.VISIBLE
}

/**
 * Dispatches on the binding's class. The three media cards differ only in the ratio passed to
 * loadImage, and the text card has no cover, player or title toggle. A binding of any other class
 * gets no content but still gets the click handlers below.
 */
fun ViewBinding.renderInfoItem(
    actionType: Int,
    item: DataInfo,
    onClickItem: ((item: DataInfo) -> Unit)? = null,
    onClickAction: ((actionType: Int, item: DataInfo) -> Unit)? = null,
) {
    when (this) {
        is ItemInfoMediaRatio075Binding -> {
            // Videos load their thumbnail and images their media URL, and the media's own width
            // and height go with the fixed ratio; without cover media no image is requested.
            item.cover_page_media?.let { media ->
                cover.loadImage(
                    url = if (media.isVideo()) media.toThumbnail() else media.toMediaUrl(),
                    ratio = 0.75f,
                    width = media.width,
                    height = media.height,
                )
            }
            player.isVisible = item.cover_page_media?.isVideo() == true
            title.text = item.title.removeLineBreaks()
            // Space items hide the title; their name appears in the bottom-left line instead.
            title.isVisible = !item.isSpace()
            itemBottomLeft.renderInfoItemBottomLeft(item)
            action.renderInfoItemAction(actionType, item)
            layoutLabel.renderInfoItemLabel(actionType, item)
        }

        is ItemInfoMediaRatio1Binding -> {
            item.cover_page_media?.let { media ->
                cover.loadImage(
                    url = if (media.isVideo()) media.toThumbnail() else media.toMediaUrl(),
                    ratio = 1f,
                    width = media.width,
                    height = media.height,
                )
            }
            player.isVisible = item.cover_page_media?.isVideo() == true
            title.text = item.title.removeLineBreaks()
            title.isVisible = !item.isSpace()
            itemBottomLeft.renderInfoItemBottomLeft(item)
            action.renderInfoItemAction(actionType, item)
            layoutLabel.renderInfoItemLabel(actionType, item)
        }

        is ItemInfoMediaRatio15Binding -> {
            item.cover_page_media?.let { media ->
                cover.loadImage(
                    url = if (media.isVideo()) media.toThumbnail() else media.toMediaUrl(),
                    ratio = 1.5f,
                    width = media.width,
                    height = media.height,
                )
            }
            player.isVisible = item.cover_page_media?.isVideo() == true
            title.text = item.title.removeLineBreaks()
            title.isVisible = !item.isSpace()
            itemBottomLeft.renderInfoItemBottomLeft(item)
            action.renderInfoItemAction(actionType, item)
            layoutLabel.renderInfoItemLabel(actionType, item)
        }

        is ItemInfoTextBinding -> {
            title.text = item.title.removeLineBreaks()
            itemBottomLeft.renderInfoItemBottomLeft(item)
            layoutLabel.renderInfoItemLabel(actionType, item)
            action.renderInfoItemAction(actionType, item)
        }
    }
    // A non-null onClickItem replaces the default; CommonFetch.onClickItemInfo runs only when none
    // was passed, because invoke returns Unit, which the elvis operator treats as non-null.
    root.setOnDebouncedClickListener {
        onClickItem?.invoke(item) ?: CommonFetch.onClickItemInfo(item)
    }
    // The action button is found by id, and layouts without it get no action handler; the fallback
    // to CommonFetch works the same way as for the row click.
    root.findViewById<Button>(R.id.action)?.setOnDebouncedClickListener {
        onClickAction?.invoke(actionType, item) ?: CommonFetch.onClickItemInfoAction(
            actionType,
            item
        )
    }
}
