/*
 * Shows one row per language item and redraws the whole list whenever a new list is set. A tap
 * goes back through the item's action with the language code and whether it is already the current
 * one, which lets the view model skip the backend for the current language.
 */
package com.cyvavan.app.features.language.list

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.language.list.items.LanguageItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * Language rows: flag, name and a mark on the language in use; a tap picks the language.
 */
class LanguageAdapter : ListDelegationAdapter<List<DisplayableItem>>(languageDelegate()) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<DisplayableItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

private fun languageDelegate() =
    adapterDelegateLayoutContainer<LanguageItem, DisplayableItem>(R.layout.listitem_language) {
        // The views are looked up once per created row; a layout without these ids fails here.
        val flag = itemView.findViewById<ImageView>(R.id.icon)!!
        val name = itemView.findViewById<TextView>(R.id.title)!!
        val selected = itemView.findViewById<ImageView>(R.id.selected)!!
        // item is read at tap time, so the listener acts on whatever item the row holds then; a
        // row without an action ignores taps.
        itemView.setOnClickListener { item.action?.invoke(item.language.code, item.isSelected) }
        bind {
            flag.setImageResource(item.language.getIconId())
            name.setText(item.language.getNameId())
            selected.isVisible = item.isSelected
        }
    }
