package app.ui.items

import android.view.View
import androidx.core.content.ContextCompat
import com.cyvavan.app.models.dashboard.business.DriverCardExpiration
import databinding.DriverCardExpirationBinding
import adapter.AdapterItem
import app.time.TimeFormatter

class DriverCardExpirationItem(
    private val cardExpiration: DriverCardExpiration,
) : AdapterItem {

    override fun layoutId() = 2131492957

    override fun unbind() { }

    override fun bind(rootView: View) {
        val binding = DriverCardExpirationBinding.bind(rootView)
        binding.nameText.text = cardExpiration.name
        val daysLeft = cardExpiration.daysLeft
        binding.daysLeftText.text = rootView.context.getString(2131952555, daysLeft)
        // Bands are inclusive: up to 10, 11–15, 16–25, and above 25. Zero or negative days fall
        // into the first band.
        if (daysLeft <= 10) {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, 2131231227)
        } else if (daysLeft <= 15) {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, 2131231224)
        } else if (daysLeft <= 25) {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, 2131231214)
        } else {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, 2131230851)
        }
        // validTo is in seconds and is converted to milliseconds, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000.
        val expirationTs = cardExpiration.validTo * 1000
        binding.validToText.text = rootView.context.getString(2131951814, TimeFormatter.formatDate(expirationTs))
    }

}
