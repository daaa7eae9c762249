package com.cyvavan.app.features.graphconfiguration.list.items

import com.cyvavan.app.core.list.DisplayableItem

data class GraphConfigurationTime(
    val titleId: Int,
    val time: String,
    override val itemId: Long = ID.toLong(),
    override val itemHash: Int = hashCode(),
    var action: (time: String) -> Unit
) : DisplayableItem {
    companion object {
        const val ID = 104
    }
}
