/*
 * Shows one button whose label comes from the textRes string resource, with taps routed to
 * clickListener, a public var that callers can replace.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R
import app.databinding.ButtonBinding

class ButtonItem(val tag: String = "", private val textRes: Int) : AdapterItem {

    override val layoutRes get() = R.layout.button_item

    var clickListener = View.OnClickListener { view -> clickEvent(view) }

    override fun bind(rootView: View) {
        val ui = ButtonBinding.bind(rootView)

        with(ui) {
            button.text = rootView.context.getString(textRes)
            // The listener is read here at bind time, so replacing clickListener after binding
            // affects only the next bind.
            button.setOnClickListener(clickListener)

        }
    }

    private fun clickEvent(view: View?) {
    }

    override fun onRecycle() {
    }


}
