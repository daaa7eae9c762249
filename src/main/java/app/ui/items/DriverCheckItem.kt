/*
 * Binds a driver's name and violation count to a checkbox row and keeps the item's checked state
 * in step with the user's taps.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import app.databinding.DriverCheckBinding
import com.cyvavan.app.R

/** A driver to tick, with their number of violations; ticking reports the new state. */
class DriverCheckItem(
    private val name: String,
    private val count: Int,
    private var checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) : AdapterItem {

    override fun getLayoutId() = R.layout.driver_check

    override fun bind(rootView: View) {
        val binding = DriverCheckBinding.bind(rootView)
        // Clears any listener left from an earlier bind, so that setting isChecked below does not
        // report a change to it.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.text = name
        binding.checkBox.isChecked = checked
        binding.countText.text = count.toString()
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            onCheckedChange(isChecked)
        }
    }
}
