/*
 * Writes the banner's title, subtitle and button from its constructor values and forwards button
 * taps to the callback.
 */
package items

import adapter.AdapterItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.R

/**
 * Banner on top of the dashboard: a title, a line of text and, when showButton, a button.
 */
class TrialBannerItem(
    private val title: String,
    private val subtitle: String,
    private val buttonText: String,
    private val showButton: Boolean,
    private val clickListener: () -> Unit,
) : AdapterItem {

    override val layoutRes get() = R.layout.trial_banner

    override fun bind(rootView: View) {
        rootView.findViewById<TextView>(R.id.banner_title)!!.text = title
        rootView.findViewById<TextView>(R.id.banner_subtitle)!!.text = subtitle
        rootView.findViewById<Button>(R.id.banner_button)!!.apply {
            text = buttonText
            // The listener is still set when the button is hidden, but a GONE button takes no
            // space and gets no taps, so nothing reaches clickListener.
            visibility = if (showButton) View.VISIBLE else View.GONE
            setOnClickListener { clickListener() }
        }
    }
}
