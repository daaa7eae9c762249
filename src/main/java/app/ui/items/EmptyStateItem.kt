/*
 * Fills an image-and-two-texts layout with the empty-state picture and messages for either drivers
 * or vehicles, chosen by the type string passed in.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import app.databinding.RelativeImageTwoTextAltBinding
import com.cyvavan.app.R

class EmptyStateItem(private val type: String) : AdapterItem {

    override fun getLayoutId(): Int {
        return R.layout.relative_image_two_text_alt
    }

    override fun bind(rootView: View) {
        val binding = RelativeImageTwoTextAltBinding.bind(rootView)
        // Only "drivers" and "vehicles" are matched. Any other type sets nothing, and the views
        // keep whatever the layout or an earlier bind put there.
        if (type == "drivers") {
            binding.secondaryText.text = rootView.context.getString(R.string.download_drivers_desc)
            binding.imageView.setImageResource(R.drawable.ic_no_drivers)
            binding.primaryText.text = rootView.context.getString(R.string.no_drivers)
        } else if (type == "vehicles") {
            binding.secondaryText.text = rootView.context.getString(R.string.download_vehicles_desc)
            binding.imageView.setImageResource(R.drawable.ic_no_vehicles)
            binding.primaryText.text = rootView.context.getString(R.string.no_vehicles)
        }
    }

    override fun unbind() {
    }

}
