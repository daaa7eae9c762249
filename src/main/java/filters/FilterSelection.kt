/*
 * Shows one chosen date filter as a list row, and reports taps on it by pushing this row into the
 * shared clicks subject.
 */
package filters

import adapter.AdapterItem
import android.view.View
import app.databinding.FilterSelectionBinding
import app.time.formatDateRange
import com.cyvavan.app.R
import io.reactivex.subjects.PublishSubject

/** The row of one chosen filter; a click on it emits it on [clicks]. */
class FilterSelection(val criteria: FilterCriteria, private val clicks: PublishSubject<FilterSelection>) : AdapterItem {

    override val layoutRes get() = R.layout.filter_selection

    override fun bind(rootView: View) {
        val binding = FilterSelectionBinding.bind(rootView)
        // The label is always the date filter's, whatever criteria.selectedType holds.
        binding.typeText.text = rootView.context.getString(R.string.label_date_filter)
        binding.rangeText.text = criteria.selectedRange.first.formatDateRange(criteria.selectedRange.second)
        binding.container.setOnClickListener { clicks.onNext(this) }
    }

    /**
     * Rows with equal criteria are equal, whatever subject they emit to.
     */
    override fun equals(other: Any?) = other is FilterSelection && other.criteria == criteria

    override fun hashCode() = criteria.hashCode()
}
