/*
 * Renders a flat list of AdapterItem rows: the adapter inflates each row from the item's layout
 * id, and the item binds itself to that view. The holder remembers the item bound last, so the old
 * item is unbound before its view goes to another item. Recycling is reported to the item through
 * onRecycle.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import adapter.AdapterItem
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of [AdapterItem]s; the view type of a row is its item's layout.
 */
class AdapterItemsAdapter : RecyclerView.Adapter<AdapterItemsAdapter.Holder>() {
    private val items = mutableListOf<AdapterItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var item: AdapterItem? = null
    }

    /**
     * Replaces the whole list and redraws every row; the adapter keeps its own list of the
     * references.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<AdapterItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The layout id doubles as the view type, so rows with the same layout share recycled views
     * and onCreateViewHolder can inflate viewType directly.
     */
    override fun getItemViewType(position: Int) = items[position].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Releases the view from the previous item before the new one binds to it.
        holder.item?.unbind()
        holder.item = items[position].also { it.bind(holder.itemView) }
    }

    override fun onViewRecycled(holder: Holder) {
        holder.item?.onRecycle()
    }

    override fun getItemCount() = items.size
}
