/*
 * RecyclerView holder that keeps an ItemNoticeBinding in vb for renderNoticeItem to fill.
 */
package com.wc.mobile.message

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.message.databinding.ItemNoticeBinding

class VHMessageNotice(val vb:ItemNoticeBinding): RecyclerView.ViewHolder(vb.root) {



}
