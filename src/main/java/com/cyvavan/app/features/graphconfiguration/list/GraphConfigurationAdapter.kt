/*
 * Shows the graph configuration rows through five delegates, one per row kind: title, text,
 * section title, time and minutes. Each new list replaces the old one, and every row is redrawn.
 */
package com.cyvavan.app.features.graphconfiguration.list

import android.annotation.SuppressLint
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.graphconfiguration.list.items.graphMinutesAdapterDelegate
import com.cyvavan.app.features.graphconfiguration.list.items.graphSectionTitleAdapterDelegate
import com.cyvavan.app.features.graphconfiguration.list.items.graphTextAdapterDelegate
import com.cyvavan.app.features.graphconfiguration.list.items.graphTimeAdapterDelegate
import com.cyvavan.app.features.graphconfiguration.list.items.graphTitleAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The delegates are registered in this order, and each row is drawn by the delegate that accepts
 * its item.
 */
class GraphConfigurationAdapter : ListDelegationAdapter<List<DisplayableItem>>(
    graphTitleAdapterDelegate(),
    graphTextAdapterDelegate(),
    graphSectionTitleAdapterDelegate(),
    graphTimeAdapterDelegate(),
    graphMinutesAdapterDelegate(),
) {
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<DisplayableItem>?) {
        super.setItems(items)
        // Every row is rebound after each new list, with no diffing by item id or hash.
        notifyDataSetChanged()
    }
}
