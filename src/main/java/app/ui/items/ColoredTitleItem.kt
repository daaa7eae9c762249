/*
 * Binds a row that shows a title beside a swatch filled with a color parsed from a string.
 */
package app.ui.items

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.cyvavan.app.R
import databinding.ColoredTitleBinding
import adapter.AdapterItem

class ColoredTitleItem(
    private val title: String,
    private val color: String,
): AdapterItem {

    override fun layoutId() = R.layout.colored_title

    override fun unbind() { }

    /**
     * Color.parseColor throws on an unrecognized string, and the swatch background is cast to
     * GradientDrawable, so the layout must give colorView a shape background.
     */
    override fun bind(rootView: View) {
        val binding = ColoredTitleBinding.bind(rootView)
        (binding.colorView.background as GradientDrawable).setColor(Color.parseColor(color))
        binding.titleText.text = title
    }

}
