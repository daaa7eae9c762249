/*
 * Splits item offsets by view type: DelegatingItemDecoration finds each child's adapter position
 * and view type, asks its delegates in the order given and lets the first that accepts write into
 * outRect; when none accepts, outRect stays as RecyclerView passed it in.
 */
package com.cyvavan.app.core.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets of the rows of one view type.
 */
interface ItemDecorationDelegate {
    fun decorate(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)

    /**
     * item is the adapter view type; position lets a delegate choose by place in the list too.
     */
    fun isForViewType(item: Int, position: Int): Boolean
}

/**
 * Hands each row to the first delegate that takes its view type.
 */
class DelegatingItemDecoration(private vararg val delegates: ItemDecorationDelegate) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child without an adapter position, for example one being removed, gets nothing here.
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        delegates.firstOrNull { it.isForViewType(viewType, position) }?.decorate(outRect, view, parent, state)
    }
}
