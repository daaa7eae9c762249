/*
 * Shows an optional description string in the description layout and keeps no state to release, so
 * unbind does nothing.
 */
package app.ui.items

import recycler.AdapterItem
import android.view.View
import app.databinding.DescriptionBinding
import com.cyvavan.app.R

class DescriptionItem(
    private val descriptionText: String? = null,
) :
    AdapterItem {
    override fun getLayoutId(): Int {
        return R.layout.description
    }

    override fun bind(rootView: View) {
        val binding = DescriptionBinding.bind(rootView)
        // A null description leaves the text view as it was, with no clearing.
        descriptionText?.run {
            binding.description.text = descriptionText
        }
    }

    override fun unbind() {
    }
}
