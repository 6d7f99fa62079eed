/*
 * A RecyclerView holder that keeps its ItemReportImageActionBinding and uses the binding's root as
 * the item view.
 */
package com.wc.mobile.user

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.user.databinding.ItemReportImageActionBinding

class VHReportImageAction(val vb: ItemReportImageActionBinding) : RecyclerView.ViewHolder(vb.root)
