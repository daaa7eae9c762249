/*
 * Holds one minutes row of the graph configuration list. Every such row shares the same default
 * itemId, and because action is a constructor property, the lambda takes part in equals and
 * hashCode.
 */
package com.cyvavan.app.features.graphconfiguration.list.items

import com.cyvavan.app.core.list.DisplayableItem

/**
 * A number of minutes the user types; action gets each new value.
 */
data class GraphConfigurationMinutes(
    val titleId: Int,
    val minutes: Int,
    override val itemId: Long = ID.toLong(),
    override val itemHash: Int = hashCode(),
    var action: (minutes: Int) -> Unit
) : DisplayableItem {
    companion object {
        const val ID = 105
    }
}
