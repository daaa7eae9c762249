/*
 * Turns one day's ActivityData into the flat list of adapter rows shown below its chart and
 * publishes it through chartLegend. Each buildChartLegend call rebuilds the whole list and
 * replaces the previous value, so observers always get a complete legend. It assigns
 * LiveData.value, so it has to be called on the main thread.
 */
package legend

import adapter.AdapterItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.items.ColoredTitleItem
import app.ui.items.SingleTextItem
import app.ui.items.SystemEventItem
import app.ui.items.ActivityViolationItem
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Styles
import com.cyvavan.app.models.activitygraph.Violation
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.cyvavan.app.models.activitygraph.activity.ActivityState
import com.cyvavan.app.models.activitygraph.readableState
import com.cyvavan.app.models.activitygraph.readableTime

/**
 * The legend under a day's chart: each state's total in its colour, then the day's violations
 * (a click goes to [itemClick]) and system events.
 */
class LegendViewModel : ViewModel() {

    /**
     * Read when a violation row is tapped, not when the rows are built, so it may be assigned
     * after buildChartLegend.
     */
    var itemClick: (Violation) -> Unit = {}

    private val mutableChartLegend = MutableLiveData<List<AdapterItem>>()
    val chartLegend: LiveData<List<AdapterItem>> = mutableChartLegend

    fun buildChartLegend(data: ActivityData, styles: Styles?, timeZone: String) {
        val legend = ArrayList<AdapterItem>()
        // States with zero length are dropped, and each remaining total is labelled with its
        // readable time and coloured by its state. For example, three nonzero totals get a blank
        // white fourth cell so the pairs stay even.
        legend.addAll(data.group.totals
            .filter { it.len > 0 }
            .map { ColoredTitleItem("${it.title} (${it.readableTime()})", colorOf(it.readableState(), styles)) })
        // the totals sit two to a row
        if (legend.size % 2 != 0) legend.add(ColoredTitleItem("", "#FFFFFF"))

        if (data.violations.isNotEmpty()) {
            legend.add(SingleTextItem(R.string.violations))
            legend.addAll(data.violations.map { violation -> ActivityViolationItem(violation, timeZone, true) { itemClick(violation) } })
        }
        if (data.eventGroup.system.isNotEmpty()) {
            legend.add(SingleTextItem(R.string.system_events))
            legend.addAll(data.eventGroup.system.map { SystemEventItem(it, timeZone) })
        }
        // The no-violations line appears only when both lists are empty; system events alone
        // suppress it.
        if (data.violations.isEmpty() && data.eventGroup.system.isEmpty()) {
            legend.add(SingleTextItem(R.string.no_violations))
        }
        mutableChartLegend.value = legend
    }

    /**
     * Without styles every state falls back to grey. The when has no else branch, so a new
     * ActivityState needs a branch here.
     */
    private fun colorOf(state: ActivityState, styles: Styles?): String = styles?.let {
        when (state) {
            ActivityState.REST -> it.rest.color
            ActivityState.AVAILABLE -> it.available.color
            ActivityState.DRIVE -> it.drive.color
            ActivityState.WORK -> it.work.color
            ActivityState.UNKNOWN -> it.unknown.color
        }
    } ?: "#9E9E9E"
}
