/*
 * Models a header row holding only a string resource id, and builds the delegate that inflates the
 * title layout and shows that string.
 */
package com.cyvavan.app.features.graphconfiguration.list.items

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import app.databinding.GraphConfigurationTitleBinding

data class GraphConfigurationTitle(
    val titleId: Int,
    override val itemId: Long = ID.toLong(),
    override val itemHash: Int = hashCode()
) : DisplayableItem {
    companion object {
        /**
         * Unless a caller overrides itemId, every title item gets the same itemId, 101.
         */
        const val ID = 101
    }
}

fun graphTitleAdapterDelegate() =
    adapterDelegateLayoutContainer<GraphConfigurationTitle, DisplayableItem>(
        R.layout.graph_configuration_title,
    ) {
        val binding = GraphConfigurationTitleBinding.bind(itemView)
        bind {
            binding.titleText.text = context.getString(item.titleId)
        }
    }
