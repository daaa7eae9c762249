/*
 * Draws the profile rows and redraws the whole list whenever a new one is set. A tap calls the
 * row's action with its destination; a row without an action ignores taps.
 */
package com.cyvavan.app.features.myprofile.list

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvavan.app.R
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.myprofile.list.items.DeleteProfileItem
import com.cyvavan.app.features.myprofile.list.items.MyProfileItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

/**
 * The rows of the profile screen: icon and title; a tap hands the row's destination to its action.
 */
class MyProfileAdapter : ListDelegationAdapter<List<DisplayableItem>>(myProfileItemDelegate()) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<DisplayableItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}

private fun myProfileItemDelegate() =
    adapterDelegateLayoutContainer<MyProfileItem, DisplayableItem>(R.layout.listitem_my_profile) {
        // The views are found once per created row, so the layout must have both ids.
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
        val title = itemView.findViewById<TextView>(R.id.title)!!
        itemView.setOnClickListener { item.action?.invoke(item.destination) }
        bind {
            // iconId and titleId are resource ids, so both the image and the text come from
            // resources.
            icon.setImageResource(item.iconId)
            title.setText(item.titleId)
            // The deletion row stands out in the error colour.
            if (item is DeleteProfileItem) title.setTextColor(ContextCompat.getColor(context, R.color.error))
        }
    }
