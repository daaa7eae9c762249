/*
 * Binds one payment method into a card row showing the card image, type, details, an expired
 * background and an active switch. Taps on actionView go to onClick, and switch changes go to
 * onCheckedChange. Both are public vars that callers can replace before bind.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.cyvavan.app.R
import com.cyvavan.app.features.payments.privatepayments.model.PaymentMethod
import com.cyvavan.app.features.payments.privatepayments.model.getCardImageResId
import app.databinding.PaymentMethodBinding

class PaymentMethodItem(val paymentMethod: PaymentMethod) : AdapterItem {

    override val layoutRes get() = R.layout.payment_method

    var onCheckedChange = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onSwitchChanged(buttonView, isChecked)}

    var onClick = View.OnClickListener { view -> onClickItem(view) }

    override fun bind(rootView: View) {
        val ui = PaymentMethodBinding.bind(rootView)

        with(ui) {

            // The order matters here. Setting isChecked below fires whatever listener is attached,
            // so that programmatic change reaches this internal listener. onCheckedChange is
            // attached only afterwards, so callers hear user toggles and not the bound state.
            switchView.setOnCheckedChangeListener { button, isChecked -> onCheckedChanged(button, isChecked) }

            // When isExpired is null, the background is not set, and the card keeps the drawable
            // it already has.
            paymentMethod.isExpired?.let {
                cardView.background = if(it) ContextCompat.getDrawable(rootView.context, R.drawable.payment_card_expired) else ContextCompat.getDrawable(rootView.context, R.drawable.payment_card)
            }

            cardImage.setImageDrawable(ContextCompat.getDrawable(rootView.context, paymentMethod.getCardImageResId()))
            typeText.text = paymentMethod.type
            detailsText.text = paymentMethod.details

            actionView.setOnClickListener(onClick)

            // A null active flag shows as unchecked.
            switchView.isChecked = paymentMethod.active ?: false
            switchView.setOnCheckedChangeListener(onCheckedChange)

        }
    }

    private fun onClickItem(view: View?) {
    }

    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
    }

    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
    }

    override fun onRecycle() {
    }


}
