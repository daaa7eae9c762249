/*
 * Holds a mutable list of rows and tells the RecyclerView about each change: by position for
 * appends and removals, and by a full refresh otherwise. A holder remembers the item bound to it,
 * so that item can be unbound before the view shows another row or is recycled. The error, empty
 * and load-more rows are cast to T and stored in the same list as the data rows.
 */
package adapters

import adapter.AdapterItem
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ErrorItem
import app.ui.items.SingleTextItem
import com.cyvavan.app.R
import com.cyvavan.app.core.networking.Failure

/**
 * The app's list adapter: shows [AdapterItem]s, the view type of a row being its item's layout.
 * Besides the items it can show an error row, an empty row and a load-more row at the end.
 */
class FilterAdapter<T : AdapterItem> : RecyclerView.Adapter<FilterAdapter.Holder>() {

    /**
     * Assigning a new list refreshes every row, while changing the list in place notifies nothing.
     * The setter is named assignItems for Java so it does not clash with setItems(List) below.
     */
    var items: MutableList<T> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        @JvmName("assignItems")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var item: AdapterItem? = null
    }

    fun add(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Notifies from the old size: 5 rows plus a list of 3 reports positions 5 to 7 as inserted.
     */
    fun addAll(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addItem(item: T) = add(item)

    fun addItems(list: List<T>) = addAll(list)

    /** Replaces the rows by [list]. */
    @SuppressLint("NotifyDataSetChanged")
    fun update(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<T>) = update(list)

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Empties the list without telling the view; callers notify. */
    fun clearItems() = items.clear()

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() = notifyDataSetChanged()

    @Suppress("UNCHECKED_CAST")
    fun showError(failure: Failure? = null) = add(ErrorItem(failure) as T)

    @Suppress("UNCHECKED_CAST")
    fun showEmpty() = add(SingleTextItem(R.string.no_data_available) as T)

    @Suppress("UNCHECKED_CAST")
    fun showLoadMore() {
        // Keeps at most one load-more row, so calling again while one exists adds nothing.
        if (items.none { it is LoadMoreItem }) add(LoadMoreItem() as T)
    }

    fun removeLoadMore() {
        // Only the first load-more row is removed; if there is none, nothing changes and nothing
        // is notified.
        val index = items.indexOfFirst { it is LoadMoreItem }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The layout resource doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int) = items[position].layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A holder rebound without being recycled still holds its previous item, which must be
        // unbound before the new one is bound.
        holder.item?.unbind()
        holder.item = items[position].also { it.bind(holder.itemView) }
    }

    /**
     * Unbinds and releases the item so the pooled holder keeps no reference to it.
     */
    override fun onViewRecycled(holder: Holder) {
        holder.item?.unbind()
        holder.item?.onRecycle()
        holder.item = null
    }

    override fun getItemCount() = items.size
}

/** The row at the end of a list that has more pages: a spinner. */
class LoadMoreItem : AdapterItem {
    /**
     * Overriding layoutRes gives getLayoutId and layoutId their value through the defaults.
     */
    override val layoutRes get() = R.layout.load_more_item

    override fun bind(rootView: View) {}
}
