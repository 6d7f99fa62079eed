/*
 * RecyclerView holder for a load-more footer. Unless a view is passed in, it inflates the footer
 * layout against parent without attaching it, and it exposes the progress view.
 */
package com.wc.mobile.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class XLoadMoreVH(parent: ViewGroup,
    view: View = LayoutInflater.from(parent.context)
    .inflate(R.layout.layout_x_recycler_view_loadmore, parent, false)) : RecyclerView.ViewHolder(view) {

    val progress: View = view.findViewById(R.id.load_more_progress)!!
}
