/*
 * Binds a BusinessMenuItem into a search result row and passes taps, with this item, to the click
 * callback.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import app.databinding.SearchResultItemBinding
import app.time.TimeFormatter
import com.cyvavan.app.R
import com.cyvavan.app.models.dashboard.business.BusinessMenuItem

/**
 * A driver or vehicle row: name, card number or VIN, last download. A tap hands the item to click.
 */
class SearchResultItem(val model: BusinessMenuItem, private val click: (SearchResultItem) -> Unit) : AdapterItem {

    override fun getLayoutId() = R.layout.search_result_item

    override fun bind(rootView: View) {
        val binding = SearchResultItemBinding.bind(rootView)
        binding.titleText.text = model.title
        binding.subtitleText.text = model.subtitle.orEmpty()
        // lastDownload is in seconds, so 1_700_000_000 becomes 1_700_000_000_000 ms before it is
        // formatted as a date; null shows the no-download text instead.
        binding.lastDownloadText.text = model.lastDownload
            ?.let { rootView.context.getString(R.string.last_download, TimeFormatter.formatTime(it * 1000)) }
            ?: rootView.context.getString(R.string.no_download)
        rootView.setOnClickListener { click(this) }
    }
}
