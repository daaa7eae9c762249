/*
 * A banner row whose bind fills the title, text and button label from the constructor and hands
 * button clicks to the given listener.
 */
package items

import adapter.AdapterItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvavan.app.R

/** Welcome banner of the demo company app, with a button that connects the first card reader. */
class DemoBannerItem(
    private val title: String,
    private val text: String,
    private val connectButtonText: String,
    private val hasDemo: Boolean,
    private val clickListener: View.OnClickListener,
) : AdapterItem {

    override val layoutRes get() = R.layout.demo_banner_item

    override fun bind(rootView: View) {
        rootView.findViewById<TextView>(R.id.demo_banner_title)!!.text = title
        rootView.findViewById<TextView>(R.id.demo_banner_text)!!.text = text
        // The label is shown only when hasDemo is true; GONE also removes its space from the
        // layout.
        rootView.findViewById<TextView>(R.id.demo_banner_label)!!.visibility = if (hasDemo) View.VISIBLE else View.GONE
        rootView.findViewById<Button>(R.id.demo_banner_button)!!.apply {
            text = connectButtonText
            setOnClickListener(clickListener)
        }
    }
}
