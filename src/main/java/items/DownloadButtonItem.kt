/*
 * Fills a download invitation row from the values it was built with. The adapter supplies the
 * inflated layout, and every bind writes all four views again, so a recycled row never keeps
 * another item's text or listener.
 */
package items

import adapter.AdapterItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvavan.app.R

/** Header that invites to download the card: title, description, button, and the app logo if appLogo. */
class DownloadButtonItem(
    private val title: String,
    private val description: String,
    private val buttonTitle: String,
    private val appLogo: Boolean,
    private val onClickListener: View.OnClickListener,
) : AdapterItem {

    override val layoutRes get() = R.layout.download_button_item

    override fun bind(rootView: View) {
        // GONE rather than INVISIBLE, so without the logo the title moves up into its space.
        rootView.findViewById<ImageView>(R.id.download_logo)!!.visibility = if (appLogo) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.download_title)!!.text = title
        rootView.findViewById<TextView>(R.id.download_description)!!.text = description
        rootView.findViewById<Button>(R.id.download_button)!!.apply {
            text = buttonTitle
            setOnClickListener(onClickListener)
        }
    }
}
