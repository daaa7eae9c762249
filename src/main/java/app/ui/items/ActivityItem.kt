/*
 * Shows one day of activity as a chart with a date header, and optionally a list of its violations
 * that can be expanded or collapsed. bind draws the chart, then chooses between the expanded list
 * and the collapsed icons based on the fixed expanded flag and whether any violations exist.
 * Clicks are not handled here; they are passed to the three constructor callbacks. The item never
 * toggles itself, so the owner must rebuild the item with the new expanded value to show the
 * change.
 */
package app.ui.items

import adapters.FilterAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Styles
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import databinding.ActivityItemBinding
import adapter.AdapterItem
import app.time.TimeFormatter
import app.time.drawableToBitmap
import app.time.pluralize
import app.time.pluralizeWithTitle
import java.util.concurrent.TimeUnit

class ActivityItem(
    private val activity: ActivityData,
    private val styles: Styles?,
    private val timeZone: String,
    private val expanded: Boolean,
    private val showViolationEditIcon: Boolean,
    private val onChartClick: (ActivityData) -> Unit,
    private val onExpandClick: (Boolean) -> Unit,
    private val onViolationClick: (Violation) -> Unit,
) : AdapterItem {

    /**
     * Owned by this item and reused on every bind; bindExpandedViolations clears and refills it,
     * and the no-violation branch empties it.
     */
    private val adapter = FilterAdapter<AdapterItem>()
    /**
     * Assigned only in bind; the private bind helpers read it, so they must not run before bind.
     */
    private lateinit var binding: ActivityItemBinding

    override fun layoutId() = R.layout.activity_item

    override fun unbind() { }

    override fun bind(itemView: View) {
        binding = ActivityItemBinding.bind(itemView)
        // group.start is in seconds and is scaled to milliseconds before formatting, e.g. 1_000
        // becomes 1_000_000.
        binding.dateText.text = TimeFormatter.formatInTimeZone(TimeUnit.SECONDS.toMillis(this.activity.group.start), this.timeZone)
        binding.activityChart.activitiesModel = this.activity
        binding.activityChart.styles = this.styles
        binding.activityChart.invalidate()

        binding.chartButton.setOnClickListener { onChartTapped(it) }
        binding.activityChart.setOnClickListener { onChartIconClicked(it) }
        // With no violations, the expand button, list and summary are all hidden, so a collapsed
        // or expanded state only matters when violations exist.
        if (activity.violations.isNotEmpty()) {
            if (expanded) {
                bindExpandedViolations(itemView.context)
            } else {
                bindCollapsedIcons(itemView.context)
            }
            binding.expandButton.setOnClickListener { onExpandClicked(it) }
            binding.expandButton.visibility = View.VISIBLE
            binding.summaryText.visibility = View.VISIBLE
            // The summary pairs the violation count with the size of eventGroup.system; in this
            // branch the violation count is always at least one.
            binding.summaryText.text = buildSummaryText(itemView.context, activity.violations.size, activity.eventGroup.system.size)
        } else {
            // Empties and refreshes the item's own adapter so that no violation rows from an
            // earlier bind remain.
            adapter.clearItems()
            adapter.notifyDataSetChanged()
            binding.expandButton.visibility = View.GONE
            binding.violationsList.visibility = View.GONE
            binding.summaryText.visibility = View.GONE
        }
    }

    private fun onChartTapped(view: View) {
        onChartClick(activity)
    }

    private fun onChartIconClicked(view: View) {
        onChartClick(activity)
    }

    /**
     * Passes the opposite of the construction-time state, e.g. false becomes true, and leaves the
     * owner to rebind.
     */
    private fun onExpandClicked(view: View) {
        onExpandClick(!expanded)
    }

    private fun bindCollapsedIcons(context: Context) {
        binding.violationsList.visibility = View.GONE
        binding.warningIcon.setImageBitmap(drawableToBitmap(context, R.drawable.ic_warning_collapsed))
        binding.arrowIcon.setImageBitmap(drawableToBitmap(context, R.drawable.ic_arrow_down))
    }

    /**
     * Installs a new LinearLayoutManager and reattaches the adapter on each expanded bind, then
     * replaces all rows with one ActivityViolationItem per violation, keeping their order.
     */
    private fun bindExpandedViolations(context: Context) {
        binding.violationsList.visibility = View.VISIBLE
        binding.violationsList.layoutManager = LinearLayoutManager(context)
        binding.violationsList.adapter = adapter
        adapter.items.clear()

        adapter.addItems(this.activity.violations.map {
            ActivityViolationItem(it, timeZone, showViolationEditIcon) { onViolationClick(it) }
        })

        binding.warningIcon.setImageBitmap(drawableToBitmap(context, R.drawable.ic_warning_expanded))
        binding.arrowIcon.setImageBitmap(drawableToBitmap(context, R.drawable.ic_arrow_up))
    }

    /**
     * Either part is skipped when its count is zero, so zero violations and zero events give an
     * empty string. For example, 2 violations and 0 events give only the violation phrase.
     */
    private fun buildSummaryText(ctx: Context, violations: Int, events: Int): String {
        var s = ""
        if (violations > 0) {
            s += pluralize(ctx, R.string.violations_count_one, R.string.violations_count_many, violations)
        }

        if (events > 0) {
            // The text built so far is passed in, so the events phrase is formed with the
            // violation phrase already known.
            s += pluralizeWithTitle(s, ctx, R.string.events_count_one, R.string.events_count_many, events)
        }

        return s
    }

}
