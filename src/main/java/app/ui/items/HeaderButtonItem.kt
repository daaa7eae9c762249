/*
 * Binds a header row with a header, title, subtitle and one labeled button. It forwards button
 * taps to a shared subject. The click subscription is made on each bind and dropped in unbind
 * through disposables.
 */
package app.ui.items

import android.view.View
import com.cyvavan.app.R
import databinding.HeaderButtonBinding
import adapter.AdapterItem
import com.jakewharton.rxbinding3.view.clicks
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class HeaderButtonItem(
    private val header: String,
    private val title: String,
    private val subtitle: String,
    private val button: String,
    private val click: PublishSubject<Any>,
) : AdapterItem {

    /**
     * Holds the button subscription from bind; unbind clears it so that repeated binds do not
     * stack emissions.
     */
    private val disposables = CompositeDisposable()

    override fun layoutId() = R.layout.header_button_item

    override fun unbind() {
        disposables.clear()
    }

    override fun bind(rootView: View) {
        val binding = HeaderButtonBinding.bind(rootView)
        binding.headerText.text = header
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
        binding.button.text = button
        addTo(
            binding.button.clicks().observeOn(AndroidSchedulers.mainThread())
                .subscribe { onButtonClicked(it) },
            disposables
        )
    }

    /**
     * Emits a fresh Any, so subscribers learn that a tap happened but not which item or view sent
     * it.
     */
    private fun onButtonClicked(o: Any) {
        click.onNext(Any())
    }

}
