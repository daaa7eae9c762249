/*
 * Draws a header row with a title, an optional subtitle and an action button on a chosen
 * background. Each button tap emits a new Any() into the shared click subject, so listeners learn
 * only that a tap happened, not which header sent it. bind registers the tap subscription in
 * disposables, and unbind clears it.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import app.databinding.IncludedStatsBinding
import com.cyvavan.app.R
import com.jakewharton.rxbinding3.view.clicks
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class HeaderButtonItem2(
    private val title: String,
    private val subtitle: String?, //text view will be GONE if null
    private val button: String,
    private val backgroundRes: Int = R.drawable.bg_header_button_blue,
    private val click: PublishSubject<Any>,
) : AdapterItem {

    private val disposables = CompositeDisposable()
    override fun getLayoutId(): Int {
        return R.layout.included_stats
    }

    override fun bind(rootView: View) {
        val binding = IncludedStatsBinding.bind(rootView)

        binding.container.setBackgroundResource(backgroundRes)
        binding.titleView.text = title

        // Both branches set visibility explicitly, so the result does not depend on the view's
        // earlier state. A null subtitle hides the view and removes its space with GONE.
        subtitle?.run {
            binding.subtitleView.text = this
            binding.subtitleView.visibility = View.VISIBLE
        } ?: run {
            binding.subtitleView.visibility = View.GONE
        }

        binding.btnHeaderAction.text = button
        // The button is forced visible on every bind, whatever the layout's default visibility is.
        binding.btnHeaderAction.visibility = View.VISIBLE
        addTo(
            binding.btnHeaderAction.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { click.onNext(Any()) },
            disposables
        )
    }

    override fun unbind() {
        disposables.clear()
    }
}
