package extensions

import adapter.AdapterItem
import adapters.FilterAdapter
import android.content.Context
import android.content.Intent
import com.cyvavan.app.R
import com.cyvavan.app.ui.download.CardAttachActivity
import items.TrialBannerItem

/**
 * Tells the user that the dashboard shows demo data; the button leads to downloading a real card.
 */
fun FilterAdapter<AdapterItem>.addPromoHolder(context: Context, showButton: Boolean) {
    add(
        TrialBannerItem(
            title = context.getString(R.string.demo_data_title),
            subtitle = context.getString(R.string.demo_data_subtitle),
            buttonText = context.getString(R.string.download_card_title),
            showButton = showButton,
            clickListener = { context.startActivity(Intent(context, CardAttachActivity::class.java)) },
        )
    )
}
