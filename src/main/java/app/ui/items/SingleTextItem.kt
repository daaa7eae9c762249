/*
 * Binds a row showing one string resource, resolved when the row is bound.
 */
package app.ui.items

import android.view.View
import com.cyvavan.app.R
import databinding.SingleTextBinding
import adapter.AdapterItem

class SingleTextItem(
    private val resId: Int,
): AdapterItem {

    override fun layoutId() = R.layout.single_text

    override fun unbind() { }

    override fun bind(rootView: View) {
        val binding = SingleTextBinding.bind(rootView)
        // The string is looked up through the view's context at bind time, not when the item is
        // built.
        binding.text.text = rootView.context.getString(this.resId)
    }

}
