/*
 * Shows one driver card's name, the days left until it expires, and its expiry date. The days-left
 * label gets a background chosen by urgency band.
 */
package app.ui.items

import android.view.View
import androidx.core.content.ContextCompat
import com.cyvavan.app.R
import com.cyvavan.app.models.dashboard.business.DriverCardExpiration
import databinding.DriverCardExpirationBinding
import adapter.AdapterItem
import app.time.TimeFormatter

class DriverCardExpirationItem(
    private val cardExpiration: DriverCardExpiration,
) : AdapterItem {

    override fun layoutId() = R.layout.driver_card_expiration

    override fun unbind() { }

    override fun bind(rootView: View) {
        val binding = DriverCardExpirationBinding.bind(rootView)
        binding.nameText.text = cardExpiration.name
        val daysLeft = cardExpiration.daysLeft
        binding.daysLeftText.text = rootView.context.getString(R.string.card_days_left, daysLeft)
        // Bands are checked from tightest upward: 10 or fewer days, including zero or negative,
        // gets days_left_10. 12 gets days_left_15, 20 gets days_left_25, and 26 or more gets
        // days_left_long.
        if (daysLeft <= 10) {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, R.drawable.days_left_10)
        } else if (daysLeft <= 15) {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, R.drawable.days_left_15)
        } else if (daysLeft <= 25) {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, R.drawable.days_left_25)
        } else {
            binding.daysLeftText.background = ContextCompat.getDrawable(rootView.context, R.drawable.days_left_long)
        }
        // validTo is treated as seconds and scaled to milliseconds for formatDate, e.g. 86_400
        // becomes 86_400_000.
        val expirationTs = cardExpiration.validTo * 1000
        binding.validToText.text = rootView.context.getString(R.string.card_valid_to, TimeFormatter.formatDate(expirationTs))
    }

}
