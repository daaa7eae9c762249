/*
 * Defines a list item for a plain text row and the adapter delegate that shows it. Binding
 * resolves textId as a string resource and sets it on the text view. By default every such row
 * gets itemId 102, which sets it apart from section headers.
 */
package com.cyvavan.app.features.graphconfiguration.list.items

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import databinding.GraphConfigurationTextBinding

data class GraphConfigurationText(
  val textId: Int,
  override val itemId: Long = ID.toLong(),
  override val itemHash: Int = hashCode()
) : DisplayableItem {
  companion object { const val ID = 102 }
}

fun graphTextAdapterDelegate(): AdapterDelegate<List<DisplayableItem>> {
    return adapterDelegateLayoutContainer<GraphConfigurationText, DisplayableItem>(R.layout.graph_configuration_text) {
        val binding = GraphConfigurationTextBinding.bind(itemView)

        bind {
            binding.textView.text = context.getString(item.textId)
        }
    }
}
