package com.cyvavan.app.features.graphconfiguration.list.items

import com.cyvavan.app.core.list.DisplayableItem

/**
 * Defaults itemId to ID, so text rows share one itemId.
 */
data class GraphConfigurationText(
  val textId: Int,
  override val itemId: Long = ID.toLong(),
  override val itemHash: Int = hashCode()
) : DisplayableItem {
  companion object { const val ID = 102 }
}
