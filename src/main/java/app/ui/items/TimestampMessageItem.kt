/*
 * Shows a message with its time below it, formatted in the given time zone. time is taken as
 * seconds and converted to milliseconds first, so 60 becomes 60000.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R
import app.databinding.IconTextBinding
import app.time.TimeFormatter
import java.util.concurrent.TimeUnit

class TimestampMessageItem(val message: String, val time: Long, val id: Long, private val timeZone: String) : AdapterItem {

    override val layoutRes get() = R.layout.icon_text

    override fun bind(rootView: View) {
        val ui = IconTextBinding.bind(rootView)

        with(ui) {
            titleText.text = message
            subtitleText.text = TimeFormatter.format(TimeUnit.SECONDS.toMillis(time), timeZone)
        }
    }

    override fun onRecycle() {
    }


}
