/*
 * Builds the legend shown with an activity chart as a list of adapter items and publishes it
 * through chartLegend, at most once per ViewModel. The list starts with one colored title for each
 * activity total of positive length, padded to an even count. A violations section and a system
 * events section follow, or a single no-violations note when both are empty. Colors come from the
 * given Styles by activity state, and violation and event items are given the time zone.
 */
package com.cyvavan.app.features.dashboard.demo.driver.ui.activitygraph.graphdetail

import adapter.AdapterItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyvavan.app.R
import com.cyvavan.app.models.activitygraph.Styles
import com.cyvavan.app.models.activitygraph.activity.ActivityData
import com.cyvavan.app.models.activitygraph.activity.ActivityState
import com.cyvavan.app.models.activitygraph.readableState
import com.cyvavan.app.models.activitygraph.readableTime
import app.ui.items.ColoredTitleItem
import app.ui.items.SingleTextItem
import app.ui.items.SystemEventItem
import app.ui.items.ActivityViolationItem

class DemoActivityGraphDetailsViewModel : ViewModel() {

    private val _chartLegend = MutableLiveData<List<AdapterItem>>()
    val chartLegend: LiveData<List<AdapterItem>> = _chartLegend

    /**
     * Has one branch for each of the five states and no else, so a new ActivityState value would
     * not compile until it gets a color here.
     */
    private fun colorByState(state: ActivityState, styles: Styles) : String {
        return when (state) {
            ActivityState.REST -> styles.rest.color
            ActivityState.AVAILABLE -> styles.available.color
            ActivityState.DRIVE -> styles.drive.color
            ActivityState.WORK -> styles.work.color
            ActivityState.UNKNOWN -> styles.unknown.color
        }
    }

    fun buildChartLegend(
        data: ActivityData,
        styles: Styles,
        timeZone: String
    ) {
        // Once a non-empty legend is published, later calls return at once and ignore new data,
        // styles or time zone. An unset or empty list is built again.
        val list = chartLegend.value
        if (list != null && list.isNotEmpty()) return

        val legend = ArrayList<AdapterItem>()
        // Totals with len zero or below are dropped. Each label is the title followed by its
        // readable time in parentheses.
        legend.addAll(data.group.totals
            .filter { it.len > 0 }
            .map {
                ColoredTitleItem(
                    "${it.title} (${it.readableTime()})",
                    colorByState(it.readableState(), styles)
                )
            })

        // Pad the legend to an even number of items
        if (legend.size % 2 != 0) {
            // For example, three kept totals gain this blank-titled fourth item, while two stay as
            // they are.
            legend.add(ColoredTitleItem("", "#FFFFFF"))
        }

        if (data.violations.size > 0) {
            legend.add(SingleTextItem(R.string.violations))
            legend.addAll(data.violations.map { ActivityViolationItem(it, timeZone, false) {} })
        }

        if (data.eventGroup.system.size > 0) {
            legend.add(SingleTextItem(R.string.system_events))
            legend.addAll(data.eventGroup.system.map { SystemEventItem(it, timeZone) })
        }

        // The note appears only when both lists are empty; otherwise the section headers above are
        // shown instead.
        if (data.eventGroup.system.size <= 0 && data.violations.size <= 0) {
            legend.add(SingleTextItem(R.string.no_violations))
        }

        // Assigning value must happen on the main thread, as LiveData requires for setValue.
        _chartLegend.value = legend
    }
}
