/*
 * RecyclerView holder that keeps an ItemNoticeClassBinding in vb, the binding type that
 * renderNoticeClass fills.
 */
package com.wc.mobile.message

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.message.databinding.ItemNoticeClassBinding

class VHMessageNoticeClass(val vb:ItemNoticeClassBinding): RecyclerView.ViewHolder(vb.root) {



}
