/*
 * Same lookup as DelegatingItemDecoration with the delegates taken as a list; the list defaults to
 * empty, so a manager built without arguments, as the feature modules build it, adds no offsets at
 * all.
 */
package com.cyvavan.app.core.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The decoration of a delegate-driven list: each row gets the offsets of the first delegate that
 * takes its view type; rows no delegate takes get none.
 */
class ItemDecorationManager(private val delegates: List<ItemDecorationDelegate> = emptyList()) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        // The list order settles overlaps: the earliest delegate that accepts the view type wins.
        delegates.firstOrNull { it.isForViewType(viewType, position) }?.decorate(outRect, view, parent, state)
    }
}
