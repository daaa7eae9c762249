/*
 * Binds a row with a primary and a secondary string resource next to an image resource. All three
 * are looked up when the row is bound.
 */
package app.ui.items

import android.view.View
import com.cyvavan.app.R
import app.databinding.RelativeImageTwoTextBinding
import adapter.AdapterItem

class TitleSubtitleImageItem(
    private val titleId: Int,
    private val subtitleId: Int,
    private val imgId: Int,
): AdapterItem {

    override fun layoutId() = R.layout.relative_image_two_text

    override fun unbind() { }

    override fun bind(rootView: View) {
        val binding = RelativeImageTwoTextBinding.bind(rootView)
        // Both texts are string resource ids resolved with getString, so passing any other kind of
        // id fails at bind time.
        binding.primaryText.text = rootView.context.getString(this.titleId)
        binding.secondaryText.text = rootView.context.getString(this.subtitleId)
        binding.imageView.setImageResource(this.imgId)
    }

}
