/*
 * A row of a title and a date: bind turns the known keys into localized labels and formats the
 * timestamp, or shows a dash when it is 0.
 */
package items

import adapter.AdapterItem
import android.view.View
import android.widget.TextView
import app.time.TimeFormatter
import com.cyvavan.app.R
import java.util.concurrent.TimeUnit

/**
 * A dashboard date by its key (lastDownload, nextDownload, driverCardValidUntil); timestamp is
 * seconds since the epoch, 0 when unknown.
 */
class DoubleStringItem(private val title: String, private val timestamp: Long, private val firstOfDual: Boolean) : AdapterItem {

    override val layoutRes get() = R.layout.double_string

    override fun bind(rootView: View) {
        val context = rootView.context
        // Keys other than the three known ones are shown as given.
        rootView.findViewById<TextView>(R.id.double_string_title)!!.text = when (title) {
            "lastDownload" -> context.getString(R.string.dashboard_last_download)
            "nextDownload" -> context.getString(R.string.dashboard_next_download)
            "driverCardValidUntil" -> context.getString(R.string.driver_card_valid_until)
            else -> title
        }
        // The timestamp is in seconds, so it is turned into milliseconds first; for example, 60
        // becomes 60000.
        rootView.findViewById<TextView>(R.id.double_string_value)!!.text =
            if (timestamp == 0L) "-" else TimeFormatter.formatTime(TimeUnit.SECONDS.toMillis(timestamp))
    }
}
