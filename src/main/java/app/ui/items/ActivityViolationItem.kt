/*
 * Shows one violation as a list row: a severity icon, its minor description, its start time
 * formatted in the given time zone, and an optional comment icon. Taps on the row container call
 * the supplied callback.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SystemEventBinding
import app.time.TimeFormatter
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Severity
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.activitygraph.severity
import java.util.concurrent.TimeUnit

/**
 * violation.start is in epoch seconds and is turned into milliseconds before formatting; timeZone
 * follows TimeFormatter's rule that a blank id means the device's zone.
 */
class ActivityViolationItem(
    private val violation: Violation,
    private val timeZone: String,
    private val showEditIcon: Boolean,
    private val onViolationClick: () -> Unit,
) : AdapterItem {
    /**
     * ReportViolationItem uses this layout too, so both rows bind through SystemEventBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.system_event
    }

    override fun bind(rootView: View) {
        val binding = SystemEventBinding.bind(rootView)

        // set severity icon
        when (violation.severity()) {
            // Each listed severity picks its own drawable; any other severity sets no icon here.
            Severity.MOST_SERIOUS -> binding.severityIcon.background = ContextCompat.getDrawable(rootView.context, R.drawable.ic_most_serious)
            Severity.VERY_SERIOUS -> binding.severityIcon.background = ContextCompat.getDrawable(rootView.context, R.drawable.ic_most_very_serious)
            Severity.SERIOUS -> binding.severityIcon.background = ContextCompat.getDrawable(rootView.context, R.drawable.ic_serious)
            Severity.MINOR -> binding.severityIcon.background = ContextCompat.getDrawable(rootView.context, R.drawable.ic_minor)
            else -> {}
        }

        // set violation description
        binding.description.text = violation.description.minor

        // set violation time
        val time = TimeUnit.SECONDS.toMillis(violation.start)

        // The time is shown in the timeZone passed in.
        binding.time.text = TimeFormatter.formatTime(
            time,
            timeZone
        )

        // show comment icon
        binding.icComment.visibility = if (showEditIcon) View.VISIBLE else View.GONE

        // The listener is replaced on each bind, so a recycled row only calls this item's callback
        // and unbind has nothing to release.
        binding.container.setOnClickListener {
            onViolationClick()
        }
    }

    override fun unbind() {

    }
}
