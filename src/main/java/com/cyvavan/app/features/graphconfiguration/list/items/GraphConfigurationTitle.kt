package com.cyvavan.app.features.graphconfiguration.list.items

import com.cyvavan.app.core.list.DisplayableItem

data class GraphConfigurationTitle(
    val titleId: Int,
    override val itemId: Long = ID.toLong(),
    override val itemHash: Int = hashCode()
) : DisplayableItem {
    companion object {
        const val ID = 101
    }
}
