/*
 * Draws one donut chart cell from prebuilt PieData, with a count label and an optional date. A tap
 * emits the item itself into the shared subject, so listeners can read violationDateMs. The tap
 * subscription is kept in disposables and cleared by unbind.
 */
package app.ui.items

import adapter.AdapterItem
import android.view.View
import app.databinding.PieChartBinding
import app.time.TimeFormatter
import app.time.styleDonutPie
import com.cyvavan.app.R
import com.github.mikephil.charting.data.PieData
import com.jakewharton.rxbinding3.view.clicks
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ViolationPieChartItem(
    private val data: PieData,
    private val violationCount: Int,
    val violationDateMs: Long?,
    private val click: PublishSubject<ViolationPieChartItem>,
) : AdapterItem {

    private val disposables = CompositeDisposable()
    override fun getLayoutId(): Int {
        return R.layout.pie_chart
    }

    override fun bind(rootView: View) {
        val binding = PieChartBinding.bind(rootView)

        // setup item click
        addTo(
            binding.container.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { click.onNext(this) },
            disposables
        )

        binding.pieChartViolation.styleDonutPie(data)

        // legend-one
        binding.legendOne.text = violationCount.toString()

        // violation date
        violationDateMs?.let {
            binding.tvViolationDate.visibility = View.VISIBLE
            binding.tvViolationDate.text = TimeFormatter.formatDate(it)
        } ?: run {
            binding.tvViolationDate.visibility = View.GONE
        }
    }

    override fun unbind() {
        disposables.clear()
    }
}
