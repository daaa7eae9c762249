package app.ui.items

import android.view.View
import com.cyvavan.app.R
import databinding.HeaderButtonBinding
import adapter.AdapterItem

class HeaderButtonItem(
    private val header: String,
    private val title: String,
    private val subtitle: String,
    private val button: String,
    private val click: X7.b_2<Any>,
) : AdapterItem {

    /**
     * Holds what bind registers for the button and is released in unbind.
     */
    private val disposables = D7.a_2()

    override fun layoutId() = R.layout.header_button_item

    override fun unbind() {
        disposables.d()
    }

    override fun bind(rootView: View) {
        val binding = HeaderButtonBinding.bind(rootView)
        binding.headerText.text = header
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
        binding.button.text = button
        C6.b_2.g(
            i6.a_2.a(binding.button).D(C7.a_2.a())
                .J { onButtonClicked(it) },
            disposables
        )
    }

    private fun onButtonClicked(o: Any) {
        // The listener always gets a new Any, not the value the button emitted.
        click.f(Any())
    }

}
