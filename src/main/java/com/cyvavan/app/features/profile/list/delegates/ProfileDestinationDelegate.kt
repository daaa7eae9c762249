/*
 * Renders each ProfileDestinationItem as a tappable row with an icon, a title and an optional
 * progress spinner, all taken from the item's destination. The holder stores the bound
 * destination's action and kind. A single click listener, set when the holder is created, invokes
 * that action with that kind, so taps always refer to the item bound most recently.
 */
package com.cyvavan.app.features.profile.list.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.cyvavan.app.R
import com.cyvavan.app.core.list.BindableHolder
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.list.items.ProfileDestinationItem
import com.cyvavan.app.features.profile.model.ProfileDestination

class ProfileDestinationDelegate
    : AbsListItemAdapterDelegate<ProfileDestinationItem, DisplayableItem, ProfileDestinationDelegate.ViewHolder>() {

    override fun isForViewType(item: DisplayableItem, items: List<DisplayableItem>, position: Int): Boolean =
        item is ProfileDestinationItem

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_profile_destination, parent, false))

    override fun onBindViewHolder(item: ProfileDestinationItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class ViewHolder(itemView: View) : BindableHolder<ProfileDestinationItem>(itemView) {
        private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.containerLayout)!!
        private val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)!!
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)!!
        private val loadingView: ProgressBar = itemView.findViewById(R.id.loadingView)!!

        /**
         * Both start null and are replaced on each bind. Until the first bind a tap does nothing,
         * and the action is never invoked without a kind.
         */
        private var action: ((ProfileDestination.Kind) -> Unit)? = null
        private var kind: ProfileDestination.Kind? = null

        override fun bind(item: ProfileDestinationItem) {
            action = item.destination.action
            kind = item.destination.kind

            iconImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.destination.iconId))
            titleTextView.text = itemView.context.getString(item.destination.titleId)
            // Set in both directions on every bind, so a recycled row does not keep a spinner from
            // an earlier item.
            loadingView.visibility = if (item.destination.showLoading) View.VISIBLE else View.GONE
        }

        /**
         * This init block runs after the view properties declared above it, so containerLayout is
         * already set. Registering the listener once here avoids creating a new listener on each
         * bind.
         */
        init {
            containerLayout.setOnClickListener {
                kind?.let { destinationKind -> action?.invoke(destinationKind) }
            }
        }
    }
}
