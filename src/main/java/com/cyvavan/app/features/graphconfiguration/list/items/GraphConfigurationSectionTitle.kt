/*
 * Defines a section header list item and the adapter delegate that shows it. Binding resolves the
 * item's string resource id and puts the text in the title view. By default every header gets
 * itemId 103, so headers share one id unless a caller passes a different one.
 */
package com.cyvavan.app.features.graphconfiguration.list.items

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import databinding.ItemGraphConfigurationSectionTitleBinding

data class GraphConfigurationSectionTitle(
  val sectionTitleId: Int,
  override val itemId: Long = ID.toLong(),
  override val itemHash: Int = hashCode()
) : DisplayableItem {
  companion object { const val ID = 103 }
}

fun graphSectionTitleAdapterDelegate(): AdapterDelegate<List<DisplayableItem>> =
  adapterDelegateLayoutContainer<GraphConfigurationSectionTitle, DisplayableItem>(
    layout = R.layout.item_graph_configuration_section_title
  ) {
    val binding = ItemGraphConfigurationSectionTitleBinding.bind(itemView)

    bind {
      binding.title.text = context.getString(item.sectionTitleId)
    }
  }
