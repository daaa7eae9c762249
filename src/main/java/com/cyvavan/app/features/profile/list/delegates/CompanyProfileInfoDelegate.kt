/*
 * Renders a CompanyProfileInfoItem as a row of the profile list. The adapter-delegates base class
 * routes items passing isForViewType here, onCreateViewHolder inflates the company layout once per
 * holder, and onBindViewHolder hands each item to the holder's bind.
 */
package com.cyvavan.app.features.profile.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.cyvavan.app.R
import com.cyvavan.app.core.list.BindableHolder
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.list.items.CompanyProfileInfoItem

/**
 * Adapter delegate responsible for rendering <b>CompanyProfileInfoItem</b> items.
 *
 * This adapter delegate binds the company data into a human consumable information.
 *
 * @see BindableHolder
 */
class CompanyProfileInfoDelegate
    : AbsListItemAdapterDelegate<CompanyProfileInfoItem, DisplayableItem, CompanyProfileInfoDelegate.ViewHolder>() {

    override fun isForViewType(item: DisplayableItem, items: List<DisplayableItem>, position: Int): Boolean =
        item is CompanyProfileInfoItem

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_profile_company, parent, false)
    )

    // Payloads are ignored, so every bind, partial or full, rewrites all three fields.
    override fun onBindViewHolder(item: CompanyProfileInfoItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class ViewHolder(itemView: View) : BindableHolder<CompanyProfileInfoItem>(itemView) {
        /**
         * The views are looked up once when the holder is created. The !! makes a layout missing
         * one of these ids crash at creation rather than at bind.
         */
        private val fullNameTextView: TextView = itemView.findViewById(R.id.fullNameTextView)!!
        private val driverCountTextView: TextView = itemView.findViewById(R.id.driverCountTextView)!!
        private val vehicleCountTextView: TextView = itemView.findViewById(R.id.vehicleCountTextView)!!

        override fun bind(item: CompanyProfileInfoItem) {
            fullNameTextView.text = item.companyData.fullName
            // The counts are assigned straight to text, so the item must already carry them as
            // text; nothing is formatted here.
            driverCountTextView.text = item.companyData.driverCount
            vehicleCountTextView.text = item.companyData.vehicleCount
        }
    }
}
