/*
 * Draws a flat pie of due-object counts with a legend list below it and an optional full-report
 * button. bind styles the pie from buildPieData and fills the legend from buildDueItems, both
 * built from the same pieData list. Button clicks are subscribed on each bind and held in
 * disposables, which unbind clears. A click pushes this item into the shared subject, so one
 * subscriber can serve several pies and tell them apart by titleId.
 */
package app.ui.items

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import adapters.StringDrawableAdapter
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvavan.app.R
import com.cyvavan.app.models.dashboard.business.DueObjects
import com.cyvavan.app.models.dashboard.business.StringDrawableItem
import databinding.DueObjectsPieBinding
import adapter.AdapterItem
import app.time.styleFlatPie
import com.jakewharton.rxbinding3.view.clicks
import extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class DueObjectsPieItem(
    val titleId: Int,
    private val pieData: List<DueObjects>,
    private val fullReportVisible: Boolean,
    private val click: PublishSubject<DueObjectsPieItem>,
) : AdapterItem {
    /**
     * bind adds a new click subscription every time, so unbind must clear these before the view is
     * bound again. Otherwise one tap would emit once per earlier bind.
     */
    private val disposables = CompositeDisposable()

    override fun layoutId() = R.layout.due_objects_pie

    override fun unbind() {
        disposables.clear()
    }

    override fun bind(rootView: View) {
        val binding = DueObjectsPieBinding.bind(rootView)
        binding.titleText.text = rootView.context.getString(this.titleId)
        if (!fullReportVisible) {
            binding.fullReportButton.visibility = View.GONE
        } else {
            binding.fullReportButton.visibility = View.VISIBLE
        }
        addTo(
            binding.fullReportButton.clicks().observeOn(AndroidSchedulers.mainThread())
                .subscribe { onFullReportClicked(it) },
            disposables
        )
        binding.pieChart.styleFlatPie(buildPieData(this.pieData, rootView.context))
        binding.legendList.layoutManager = LinearLayoutManager(rootView.context)
        binding.legendList.adapter = StringDrawableAdapter(buildDueItems(pieData, rootView.context))
    }

    /**
     * Sends the item itself rather than the click value, so the receiver can read titleId.
     */
    private fun onFullReportClicked(o: Any) {
        click.onNext(this)
    }

    /**
     * Creates one slice per entry in the input order, using each value as a float.
     */
    private fun buildPieData(data: List<DueObjects>, ctx: Context): PieData {
        val values = mutableListOf<PieEntry>()
        val dataSet = PieDataSet(values, "")

        data.forEach {
            values.add(PieEntry(it.value.toFloat()))
        }

        // Colors are applied by slice position, so the first three entries get the overdue, soon
        // and recent colors in that order.
        if (values.any { it.value != 0f }) {
            dataSet.setColors(listOf(
                ContextCompat.getColor(ctx, R.color.due_overdue),
                ContextCompat.getColor(ctx, R.color.due_soon),
                ContextCompat.getColor(ctx, R.color.due_recent),
            ))
        } else {
            // When every value is zero, or the list is empty, a single slice of weight 1 in the
            // empty color replaces them, so a full ring is drawn instead of nothing. For example,
            // 0, 0, 0 becomes one slice.
            values.clear()
            values.add(PieEntry(1f))
            dataSet.setColor(ContextCompat.getColor(ctx, R.color.due_empty))
        }
        // Slice labels are hidden and slices touch with no gap; the legend list carries the
        // numbers instead.
        dataSet.setDrawValues(false)
        dataSet.setSliceSpace(0f)
        return PieData(dataSet)
    }

    /**
     * Legend rows are matched by key, not position, and keys other than the three handled are
     * skipped. Pie colors go by position, so for the legend and pie to agree, the data must list
     * overdue, dueSoon, recentlyDownloaded in that order.
     */
    private fun buildDueItems(data: List<DueObjects>, ctx: Context): List<StringDrawableItem> {
        val list = mutableListOf<StringDrawableItem>()
        data.forEach {
            when (it.key) {
                "overdue" -> {
                    val text = String.format(ctx.getString(R.string.due_legend_overdue), it.value)
                    val drawable = ContextCompat.getDrawable(ctx, R.drawable.legend_overdue)
                    list.add(StringDrawableItem(text, drawable))
                }
                "dueSoon" -> {
                    val text = String.format(ctx.getString(R.string.due_legend_due_soon), it.value)
                    val drawable = ContextCompat.getDrawable(ctx, R.drawable.legend_due_soon)
                    list.add(StringDrawableItem(text, drawable))
                }
                "recentlyDownloaded" -> {
                    val text = String.format(ctx.getString(R.string.due_legend_recent), it.value)
                    val drawable = ContextCompat.getDrawable(ctx, R.drawable.legend_recent)
                    list.add(StringDrawableItem(text, drawable))
                }
            }
        }
        return list
    }

}
