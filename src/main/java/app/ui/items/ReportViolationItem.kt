/*
 * Binds one report violation into the shared system_event row: a severity icon, a line with the
 * driver and text, and its start as date and time in the given zone.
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

/** A violation of the violations report: its severity, driver, text and when it began. */
class ReportViolationItem(private val violation: Violation, private val timeZone: String) : AdapterItem {

    override fun getLayoutId() = R.layout.system_event

    override fun bind(rootView: View) {
        val binding = SystemEventBinding.bind(rootView)
        // Unlike ActivityViolationItem, every unlisted severity falls back to the minor icon, so a
        // row always gets an icon.
        val icon = when (violation.severity()) {
            Severity.MOST_SERIOUS -> R.drawable.ic_most_serious
            Severity.VERY_SERIOUS -> R.drawable.ic_most_very_serious
            Severity.SERIOUS -> R.drawable.ic_serious
            else -> R.drawable.ic_minor
        }
        binding.severityIcon.background = ContextCompat.getDrawable(rootView.context, icon)
        // Nulls are dropped before joining: driver "D1" with title "Rest" gives "D1: Rest", no
        // driver gives "Rest", and a missing title falls back to the minor description.
        binding.description.text = listOfNotNull(violation.driverName, violation.title ?: violation.description.minor).joinToString(": ")
        binding.time.text = TimeFormatter.formatDateTime(TimeUnit.SECONDS.toMillis(violation.start), timeZone)
        binding.icComment.visibility = View.GONE
    }
}
