/*
 * Binds one violation row with its time, title, detail and a severity label and background,
 * starting from a Violation that may be null. A missing violation or field falls back to time 0,
 * empty text and minor severity. Severity keys here are hyphenated strings. A severity that
 * matches none of the four branches leaves severityText unchanged. Taps on the container go to
 * onClick, a public var that callers can replace.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.App
import com.cyvavan.app.R
import app.databinding.ViolationItemBinding
import violations.Violation
import app.time.TimeFormatter
import androidx.core.content.ContextCompat

class ViolationItem(private val violation: Violation?) : AdapterItem {

    override val layoutRes get() = R.layout.violation_item

    var onClick = View.OnClickListener { view -> onClickItem(view) }

    override fun bind(rootView: View) {
        val ui = ViolationItemBinding.bind(rootView)

        with(ui) {
            // The time zone is read from user preferences under "time_zone" on every bind, so a
            // changed preference shows up on the next bind. The time value is passed on without
            // any unit conversion.
            timeText.text = TimeFormatter.format(violation?.time ?: 0L, App.instance.userPreferencesComponent.userPreferences().getString("time_zone", ""))
            titleText.text = violation?.title ?: ""
            detailText.text = violation?.detail ?: ""
            // severity
            when (violation?.severity ?: "minor") {
                "most-serious" -> {
                    severityText.text = severityText.context.getString(R.string.violation_most_serious)
                    severityText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_most_serious)
                }
                "serious" -> {
                    severityText.text = severityText.context.getString(R.string.violation_serious)
                    severityText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_serious)
                }
                "very-serious" -> {
                    severityText.text = severityText.context.getString(R.string.violation_very_serious)
                    severityText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_veryserious)
                }
                "minor" -> {
                    severityText.text = severityText.context.getString(R.string.violation_minor)
                    severityText.background = ContextCompat.getDrawable(rootView.context, R.drawable.violation_active_minor)
                }
            }

            // The listener is read at bind time, so replacing onClick afterwards affects only the
            // next bind.
            container.setOnClickListener(onClick)

        }
    }

    private fun onClickItem(v: View?) {
    }

    override fun onRecycle() {
    }


}
