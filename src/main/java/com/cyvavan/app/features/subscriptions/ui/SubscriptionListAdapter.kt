package com.cyvavan.app.features.subscriptions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cyvavan.app.R
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListItem.BigTitleItem
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListItem.NoticeItem
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListItem.SubscriptionItem
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListViewHolder.NoticeViewHolder
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListViewHolder.SubscriptionViewHolder
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListViewHolder.TitleViewHolder

/**
 * Provides the way to display a collection of items related to user subscriptions, e.g.:
 * describes their information, availability and so on
 *
 * @property inflater allows to get a view for a view holder within the adapter
 * @property subscriptionCallback a callback which allows to react on clicks on a
 *   certain subscription items
 */
class SubscriptionListAdapter(
    private val inflater: LayoutInflater,
    private val subscriptionCallback: SubscriptionCallback
) : ListAdapter<SubscriptionListItem, SubscriptionListViewHolder<*>>(
    SubscriptionListItemDiffCallback
) {

    /**
     * The view type constants below are the keys of this map, the values returned by
     * getItemViewType and the cases of onCreateViewHolder. A new type has to be added in all three
     * places.
     */
    companion object {
        private val typeToLayoutResId = mapOf(
            TYPE_NOTICE to R.layout.subscription_list_notice,
            TYPE_TITLE to R.layout.subscription_list_big_title,
            TYPE_SUBSCRIPTION to R.layout.subscription_item
        )

        const val TYPE_NOTICE = 0
        const val TYPE_TITLE = 1
        const val TYPE_SUBSCRIPTION = 2

        /**
         * getValue throws NoSuchElementException for a type with no layout. That happens before
         * inflation, so onCreateViewHolder fails there for an unknown type.
         */
        @LayoutRes
        private fun getLayoutResId(type: Int): Int = typeToLayoutResId.getValue(type)
    }

    /**
     * Allows to react on a click on a subscription item, for example if a subscription is
     * not available for some reason
     */
    interface SubscriptionCallback {
        fun onSubscriptionCantBeChanged()
    }

    /**
     * This `when` has no else branch because SubscriptionListItem is sealed. Adding a subclass
     * stops it compiling until a view type is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        val current = getItem(position)
        return when(current) {
            is NoticeItem -> TYPE_NOTICE
            is BigTitleItem -> TYPE_TITLE
            is SubscriptionItem -> TYPE_SUBSCRIPTION
        }
    }

    /**
     * The casts hold only while getItemViewType maps each item class to the holder class that
     * onCreateViewHolder builds for that type.
     */
    override fun onBindViewHolder(holder: SubscriptionListViewHolder<*>, position: Int) {
        val current = getItem(position)
        when(current) {
            is NoticeItem -> (holder as NoticeViewHolder).bind(current)
            is BigTitleItem -> (holder as TitleViewHolder).bind(current)
            is SubscriptionItem -> (holder as SubscriptionViewHolder).bind(current)
            else -> throw IllegalArgumentException(
                "Unknown item provided, item = $current"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionListViewHolder<*> {
        val view = inflater.inflate(getLayoutResId(viewType), parent, false)
        return when(viewType) {
            TYPE_NOTICE -> NoticeViewHolder(view)
            TYPE_TITLE -> TitleViewHolder(view)
            TYPE_SUBSCRIPTION -> SubscriptionViewHolder(view, subscriptionCallback)
            else -> throw IllegalArgumentException(
                "Unknown viewType provided, viewType = $viewType"
            )
        }
    }

    /**
     * Item ids identify a kind of item, not a single item. Every SubscriptionItem has id 2, so any
     * two subscription items count as "the same". Whether a row is rebound then depends entirely
     * on areContentsTheSame.
     */
    private object SubscriptionListItemDiffCallback : DiffUtil.ItemCallback<SubscriptionListItem>() {
        override fun areItemsTheSame(
            oldItem: SubscriptionListItem,
            newItem: SubscriptionListItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SubscriptionListItem,
            newItem: SubscriptionListItem
        ): Boolean {
            // Notices compare only their text resource. Subscriptions compare all their fields, so a
            // change to price or canChangeSubscription rebinds the row. Titles fall to the id check,
            // which is true for any two titles.
            return if (oldItem is NoticeItem && newItem is NoticeItem) {
                oldItem.noticeResId == newItem.noticeResId
            } else if (oldItem is SubscriptionItem && newItem is SubscriptionItem) {
                oldItem == newItem
            } else {
                oldItem.id == newItem.id
            }
        }
    }
}
