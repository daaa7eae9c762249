/*
 * Shows one system event on a pink background with its minor description and its date and time in
 * the given zone. The comment icon is always hidden.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SystemEventBinding
import app.time.TimeFormatter
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.events.SystemEvent
import java.util.concurrent.TimeUnit

class SystemEventItem(private val event: SystemEvent, private val timeZone: String) : AdapterItem {

    override fun bind(rootView: View) {
        val binding: SystemEventBinding = SystemEventBinding.bind(rootView)
        binding.container.setBackground(ContextCompat.getDrawable(rootView.context, R.drawable.background_pink))
        binding.description.setText(this.event.description.minor)
        // The event timestamp is in seconds and is converted to milliseconds before formatting.
        binding.time.setText(TimeFormatter.formatDateTimeInZone(TimeUnit.SECONDS.toMillis(this.event.timestamp), timeZone))
        binding.icComment.setVisibility(View.GONE)
    }

    override fun getLayoutId(): Int {
        return R.layout.system_event
    }

    override fun unbind() {
    }
}
