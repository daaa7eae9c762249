package diffing

import androidx.recyclerview.widget.DiffUtil
import app.ui.items.WtdWeekItem

/** Weeks are the same row when they start on the same day, and unchanged when their data is equal. */
class WeekDiffCallback(private val oldItems: List<WtdWeekItem>, private val newItems: List<WtdWeekItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].wtdWeek.from == newItems[newItemPosition].wtdWeek.from
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].wtdWeek == newItems[newItemPosition].wtdWeek
}
