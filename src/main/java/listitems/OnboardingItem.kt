/*
 * Binds an onboarding card through view binding from its constructor values. showCard hides the
 * whole card, while showButton hides only its button.
 */
package listitems

import adapter.AdapterItem
import android.view.View
import app.databinding.OnboardingCardBinding
import com.cyvavan.app.R

/** A card inviting the user to a next step: picture, title, text and an optional button. */
class OnboardingItem(
    private val title: String,
    private val description: String,
    private val buttonText: String,
    private val showCard: Boolean,
    private val drawable: Int,
    private val showButton: Boolean,
    private val onClick: () -> Unit,
) : AdapterItem {

    override val layoutRes get() = R.layout.onboarding_card

    override fun bind(rootView: View) {
        val binding = OnboardingCardBinding.bind(rootView)
        binding.card.visibility = if (showCard) View.VISIBLE else View.GONE
        // Must be a drawable resource id. It is set on every bind, so recycled cards don't keep an
        // old picture.
        binding.image.setImageResource(drawable)
        binding.title.text = title
        binding.description.text = description
        binding.button.text = buttonText
        // GONE takes the hidden button out of the layout and out of reach of taps.
        binding.button.visibility = if (showButton) View.VISIBLE else View.GONE
        binding.button.setOnClickListener { onClick() }
    }
}
