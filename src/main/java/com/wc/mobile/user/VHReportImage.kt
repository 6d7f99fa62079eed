/*
 * A RecyclerView holder that keeps its ItemReportImageBinding and uses the binding's root as the
 * item view.
 */
package com.wc.mobile.user

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.user.databinding.ItemReportImageBinding

class VHReportImage(val vb: ItemReportImageBinding) : RecyclerView.ViewHolder(vb.root)
