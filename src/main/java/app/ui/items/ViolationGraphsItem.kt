/*
 * Builds a horizontal inner list of donut charts inside one outer row. It makes one chart per
 * violation record, in sorted order, with a spacer between neighbours. The inner adapter belongs
 * to the item rather than the view, so it is filled on the first bind and reused after that.
 * unbind saves the inner scroll position and detaches the touch listener, and the next bind
 * attaches a fresh listener and restores that position. Taps on a chart flow through
 * graphItemClick, and the touch listener uses enableViewPager2Scrolling to let an outer pager move
 * only when the inner list is at an edge.
 */
package app.ui.items

import adapter.AdapterItem
import android.content.Context
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTextBinding
import app.time.TimeFormatter
import com.cyvavan.app.R
import com.cyvavan.app.models.violation.DriverViolationModel
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import adapters.FilterAdapter
import io.reactivex.subjects.PublishSubject

class ViolationGraphsItem(
    private val data: List<DriverViolationModel>,
    private val graphItemClick: PublishSubject<ViolationPieChartItem>,
    var enableViewPager2Scrolling: (Boolean) -> Unit = {},
) : AdapterItem {

    // Lives as long as the item, so the chart items persist across rebinds.
    private val adapter = FilterAdapter<AdapterItem>()
    private var recyclerView: RecyclerView? = null
    // Stays null until the first unbind. After that it holds the layout manager state taken in
    // unbind, to be restored at the end of the next bind.
    private var savedScrollState: Parcelable? = null
    private var onItemTouchListener: RecyclerView.OnItemTouchListener? = null

    override fun getLayoutId(): Int {
        return R.layout.recycler_text
    }

    override fun bind(rootView: View) {
        val binding = RecyclerTextBinding.bind(rootView)

        // Filling only an empty adapter stops rebinds from adding duplicates. With no data, the
        // adapter stays empty and this block runs again on each bind without adding anything.
        if (adapter.itemCount == 0) {
            val items = mutableListOf<AdapterItem>()
            // The local copy shadows the property and is ordered by DriverViolationModel's own
            // comparison.
            val data = data.sorted()
            data.forEach { violation ->
                val pieChartData = violation.buildGraphData(rootView.context)
                // The date string becomes epoch millis. A null date gives a null timestamp, which
                // the chart item uses to hide its date line.
                val ts = violation.date?.let { TimeFormatter.parseDate(it).time }
                items.add(ViolationPieChartItem(pieChartData, violation.violationAmount(), ts, graphItemClick))

                // Spacers go only between charts. For example, three violations give chart,
                // spacer, chart, spacer, chart, which is five adapter items.
                if (violation != data.lastOrNull()) {
                    items.add(SmallSpacerItem())
                }
            }

            adapter.addItems(items)
        }

        binding.recyclerView.also {
            recyclerView = it
            it.adapter = adapter
            // A new layout manager is created on each bind, so the saved state is restored into
            // this fresh instance.
            it.layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)

            // lets the outer pager scroll only when the inner list is at its edge
            onItemTouchListener = object : RecyclerView.OnItemTouchListener {
                // Holds the x of the ACTION_DOWN. It is not updated on moves, so every move's
                // direction is measured from the first touch point.
                private var lastTouchX = 0

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                // The listener always returns false and never consumes events; it only toggles
                // pager scrolling. If the finger moves left of the down point and the last item is
                // not fully visible, the inner list still has room and the pager is blocked. For
                // example, with 5 items and position 2 the last fully visible, a leftward drag
                // disables the pager. Once position 4 is fully visible, the pager is enabled
                // again.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> { lastTouchX = e.x.toInt() }
                        // Lifting the finger always re-enables the pager, so it is not left locked
                        // after an inner scroll.
                        MotionEvent.ACTION_UP -> {
                            lastTouchX = 0
                            enableViewPager2Scrolling(true)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            when {
                                // scrolling right
                                e.x < lastTouchX -> {
                                    if ((it.layoutManager as LinearLayoutManager)
                                        .findLastCompletelyVisibleItemPosition() != adapter.itemCount - 1
                                    ) {
                                        enableViewPager2Scrolling(false)
                                        return false
                                    }
                                }
                                // scrolling left
                                else -> {
                                    // This covers any move at or right of the down point,
                                    // including no movement. The pager stays blocked until item 0
                                    // is fully visible.
                                    if ((it.layoutManager as LinearLayoutManager)
                                        .findFirstCompletelyVisibleItemPosition() != 0
                                    ) {
                                        enableViewPager2Scrolling(false)
                                        return false
                                    }
                                }
                            }
                            enableViewPager2Scrolling(true)
                        }
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            }
            // The listener is also kept in a field so that unbind can remove it. Otherwise
            // listeners from earlier binds would pile up on the same view.
            it.addOnItemTouchListener(onItemTouchListener!!)
        }

        savedScrollState?.let {
            (binding.recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(it)
        }
    }

    override fun unbind() {
        // Saves the scroll position before the view is released. A null recyclerView or
        // layoutManager stores null, which the next bind skips.
        savedScrollState = recyclerView
            ?.run { layoutManager?.onSaveInstanceState() }
        onItemTouchListener?.let { recyclerView?.removeOnItemTouchListener(it) }
    }

    // When violationAmount() is 0, a single entry of 1 in the placeholder colour draws a full
    // neutral ring instead of an empty chart. Otherwise four slices, minor to mostSerious, take
    // colours in the same order. Counts of 2, 1, 0, 1 give three visible slices.
    private fun DriverViolationModel.buildGraphData(ctx: Context): PieData {
        val entries = mutableListOf<PieEntry>()
        val pieChartDataSet = PieDataSet(entries , "").apply {

            if (violationAmount() == 0) {
                entries.add(PieEntry(1f))
                setColor(ContextCompat.getColor(ctx, R.color.color_placeholders))
            } else {
                entries.addAll(listOf(
                    PieEntry(minor.toFloat()),
                    PieEntry(serious.toFloat()),
                    PieEntry(verySerious.toFloat()),
                    PieEntry(mostSerious.toFloat())
                ))
                setColors(
                    listOf(
                        ContextCompat.getColor(ctx, R.color.color_minor),
                        ContextCompat.getColor(ctx, R.color.color_serious),
                        ContextCompat.getColor(ctx, R.color.color_very_serious),
                        ContextCompat.getColor(ctx, R.color.color_most_serious),
                    )
                )
            }
            // Slice values are not drawn as text, and slices touch with no gap.
            setDrawValues(false)
            setSliceSpace(0f)
        }

        return PieData(pieChartDataSet)
    }
}
