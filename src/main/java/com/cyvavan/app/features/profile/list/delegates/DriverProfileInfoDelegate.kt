/*
 * Renders a DriverProfileInfoItem as a row of the profile list. Items passing isForViewType come
 * here, onCreateViewHolder inflates the driver layout once per holder, and onBindViewHolder passes
 * each item to the holder's bind, which shows the name and an optional email.
 */
package com.cyvavan.app.features.profile.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.cyvavan.app.R
import com.cyvavan.app.core.extensions.setVisible
import com.cyvavan.app.core.list.BindableHolder
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.list.items.DriverProfileInfoItem

/**
 * Adapter delegate responsible for rendering <b>DriverProfileInfoItem</b> items.
 *
 * This adapter delegate binds the driver data into a human consumable information.
 *
 * @see BindableHolder
 */
class DriverProfileInfoDelegate
    : AbsListItemAdapterDelegate<DriverProfileInfoItem, DisplayableItem, DriverProfileInfoDelegate.ViewHolder>() {

    override fun isForViewType(item: DisplayableItem, items: List<DisplayableItem>, position: Int): Boolean =
        item is DriverProfileInfoItem

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_profile_driver, parent, false)
    )

    // Payloads are ignored, so each bind refreshes both fields in full.
    override fun onBindViewHolder(item: DriverProfileInfoItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class ViewHolder(itemView: View) : BindableHolder<DriverProfileInfoItem>(itemView) {
        private val fullNameTextView: TextView = itemView.findViewById(R.id.fullNameTextView)!!
        private val emailTextView: TextView = itemView.findViewById(R.id.emailTextView)!!

        override fun bind(item: DriverProfileInfoItem) {
            fullNameTextView.text = item.driverData.fullName
            // Visibility and text are both set on every bind, so a recycled holder never keeps the
            // previous driver's email: a null email hides the view and also clears its text.
            emailTextView.setVisible(item.driverData.email != null)
            emailTextView.text = item.driverData.email
        }
    }
}
