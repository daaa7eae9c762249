/*
 * Shows a violations header. The header holds the total count, or an upgrade prompt when
 * showAmount is false. Taps on the icon go to onClick, a public var that callers can replace
 * before bind.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import com.cyvavan.app.R
import app.databinding.DividerGuidelineBinding

class ViolationCountItem(private val totalViolationCount: Int, private val showAmount: Boolean = true) : AdapterItem {

    override val layoutRes get() = R.layout.divider_guideline

    var onClick = View.OnClickListener { view -> onClickItem(view) }

    override fun bind(rootView: View) {
        val ui = DividerGuidelineBinding.bind(rootView)

        with(ui) {
            if(showAmount) {
                // totalViolationCount is passed as the format argument of the violations_title
                // string.
                titleText.text = rootView.context.getString(R.string.violations_title, totalViolationCount)
            }
            else {
                titleText.text = rootView.context.getString(R.string.pays_vlations_upgrade)
            }

            // The listener is read at bind time, so replacing onClick later affects only the next
            // bind.
            iconView.setOnClickListener(onClick)

        }
    }

    private fun onClickItem(v: View?) {
    }

    override fun onRecycle() {
    }


}
