/*
 * Shows the settings list through two adapter delegates that share one row layout: language rows
 * show the language in use, and graph configuration rows hide that text. Each row hands its
 * destination to the action its item carries.
 */
package com.cyvavan.app.features.settings.list

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.settings.list.items.SettingsGraphConfigurationItem
import com.cyvavan.app.features.settings.list.items.SettingsLanguageItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * Settings rows: icon, title and, for the language, the one in use; a tap opens the setting.
 */
class SettingsAdapter : ListDelegationAdapter<List<DisplayableItem>>(languageDelegate(), graphConfigurationDelegate()) {

    /**
     * Replaces the whole list and redraws every row, with no diffing between the old list and the
     * new one.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<DisplayableItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

private fun languageDelegate() =
    adapterDelegateLayoutContainer<SettingsLanguageItem, DisplayableItem>(R.layout.listitem_settings) {
        // The !! makes a layout without these ids fail when the holder is created, not later on
        // bind.
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
        val title = itemView.findViewById<TextView>(R.id.title)!!
        val value = itemView.findViewById<TextView>(R.id.value)!!
        // Set once per holder, the listener reads item at click time, so it uses whichever item
        // the holder is bound to then; an item without an action ignores the click.
        itemView.setOnClickListener { item.action?.invoke(item.destination) }
        bind {
            icon.setImageResource(item.drawableRes)
            title.setText(item.titleRes)
            value.isVisible = true
            value.setText(item.currentLanguage.getNameId())
        }
    }

private fun graphConfigurationDelegate() =
    adapterDelegateLayoutContainer<SettingsGraphConfigurationItem, DisplayableItem>(R.layout.listitem_settings) {
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
        val title = itemView.findViewById<TextView>(R.id.title)!!
        // Hidden once at creation, since this delegate never fills the value text.
        itemView.findViewById<TextView>(R.id.value)!!.isVisible = false
        itemView.setOnClickListener { item.action?.invoke(item.destination) }
        bind {
            icon.setImageResource(item.drawableRes)
            title.setText(item.titleRes)
        }
    }
