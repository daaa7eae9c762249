package app.ui.items

import J2.f_2
import J2.g_2
import J2.h_2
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

/**
 * Pie of due counts with a legend. The full report button is shown only when fullReportVisible is
 * set.
 */
class DueObjectsPieItem(
    val titleId: Int,
    private val pieData: List<DueObjects>,
    private val fullReportVisible: Boolean,
    private val click: X7.b_2<DueObjectsPieItem>,
) : AdapterItem {
    /**
     * Holds the button registration from bind and is released in unbind.
     */
    private val disposables = D7.a_2()

    override fun layoutId() = R.layout.due_objects_pie

    override fun unbind() {
        disposables.d()
    }

    override fun bind(rootView: View) {
        val binding = DueObjectsPieBinding.bind(rootView)
        binding.titleText.text = rootView.context.getString(this.titleId)
        if (!fullReportVisible) {
            binding.fullReportButton.visibility = View.GONE
        } else {
            binding.fullReportButton.visibility = View.VISIBLE
        }
        C6.b_2.g(
            i6.a_2.a(binding.fullReportButton).D(C7.a_2.a())
                .J { onFullReportClicked(it) },
            disposables
        )
        binding.pieChart.styleFlatPie(buildPieData(this.pieData, rootView.context))
        binding.legendList.layoutManager = LinearLayoutManager(rootView.context)
        binding.legendList.adapter = StringDrawableAdapter(buildDueItems(pieData, rootView.context))
    }

    private fun onFullReportClicked(o: Any) {
        click.f(this)
    }

    /**
     * Adds one value per entry, in input order. If every value is zero, they are replaced by a
     * single value of 1 with one color, e.g. [0, 0, 0] becomes [1]. This keeps the chart from
     * being empty.
     */
    private fun buildPieData(data: List<DueObjects>, ctx: Context): f_2 {
        val values = mutableListOf<h_2>()
        val dataSet = g_2(values, "")

        data.forEach {
            values.add(h_2(it.value.toFloat()))
        }

        if (values.any { it.h() != 0f }) {
            // Three colors, given in order. Their pairing with the values follows the order of
            // pieData.
            dataSet.j0(listOf(
                ContextCompat.getColor(ctx, R.color.due_overdue),
                ContextCompat.getColor(ctx, R.color.due_soon),
                ContextCompat.getColor(ctx, R.color.due_recent),
            ))
        } else {
            values.clear()
            values.add(h_2(1f))
            dataSet.i0(ContextCompat.getColor(ctx, 2131100539))
        }
        dataSet.k0(false)
        dataSet.q0(0f)
        return f_2(dataSet)
    }

    /**
     * Only "overdue", "dueSoon" and "recentlyDownloaded" produce a legend row. Other keys are
     * skipped, so the legend can be shorter than the pie.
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
