/*
 * Binds a row that pairs a string resource with an image resource. Both are resolved when the row
 * is bound.
 */
package app.ui.items

import android.view.View
import com.cyvavan.app.R
import app.databinding.RelativeImageTextBinding
import adapter.AdapterItem

class TitleImageItem(
    private val titleId: Int,
    private val imgId: Int,
): AdapterItem {

    override fun layoutId() = R.layout.relative_image_text

    override fun unbind() { }

    override fun bind(rootView: View) {
        val binding = RelativeImageTextBinding.bind(rootView)
        // titleId must be a string resource, because it is resolved with getString through the
        // view's context.
        binding.textView.text = rootView.context.getString(this.titleId)
        binding.imageView.setImageResource(this.imgId)
    }

}
