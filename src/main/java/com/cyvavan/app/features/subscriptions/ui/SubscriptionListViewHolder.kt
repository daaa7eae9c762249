/*
 * Binds the three kinds of subscription list rows to their views: the sealed generic holder ties
 * each subclass to one item type, and the adapter casts to the matching subclass before calling
 * bind. Each holder looks up its child views once, when it is constructed, and fails with an
 * exception there if the layout lacks a required id. The subscription holder sends taps on its
 * container to the callback, and fills in name, prices, currency and billing period from the
 * model. It writes each of those views only when the model supplies a value for it.
 */
package com.cyvavan.app.features.subscriptions.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.R
import com.cyvavan.app.features.subscriptions.models.Price
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.features.subscriptions.models.getBilledEveryId
import com.cyvavan.app.features.subscriptions.models.getNameId
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter.SubscriptionCallback
import java.util.Currency

/**
 * Represents an item view instance for the [RecyclerView] that contains [Item] elements
 *
 * @property itemView the view which holds all data and will be displayed in the list
 */
sealed class SubscriptionListViewHolder<Item : SubscriptionListItem>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Provides the way to bind and display currently provided [item] of a subscription
     */
    abstract fun bind(item: Item)

    /**
     * Defines view holder for [SubscriptionListItem.NoticeItem]
     */
    class NoticeViewHolder(
        itemView: View
    ) : SubscriptionListViewHolder<SubscriptionListItem.NoticeItem>(itemView) {

        // Looking the view up once here keeps bind free of view searches, and the !! makes a
        // layout without textView fail when the holder is created rather than on first bind.
        private val noticeTextView: TextView = itemView.findViewById(R.id.textView)!!

        override fun bind(item: SubscriptionListItem.NoticeItem) {
            noticeTextView.text = itemView.resources.getString(item.noticeResId)
        }
    }

    /**
     * Defines view holder for [SubscriptionListItem.BigTitleItem]
     */
    class TitleViewHolder(
        itemView: View
    ) : SubscriptionListViewHolder<SubscriptionListItem.BigTitleItem>(itemView) {

        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)!!
        private val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)!!

        override fun bind(item: SubscriptionListItem.BigTitleItem) {
            // setText with a resource id resolves the string through the view's own context, so no
            // Context has to be passed in.
            titleTextView.setText(item.titleResId)
            subtitleTextView.setText(item.subtitleResId)
        }
    }

    /**
     * Defines view holder for [SubscriptionListItem.SubscriptionItem]
     *
     * @property subscriptionCallback a callback which allows to react on a click on any data
     * of a particular subscription item
     */
    class SubscriptionViewHolder(
        itemView: View,
        private val subscriptionCallback: SubscriptionCallback
    ) : SubscriptionListViewHolder<SubscriptionListItem.SubscriptionItem>(itemView),
        View.OnClickListener {

        private val containerView: View =
            itemView.findViewById(R.id.subscriptionContainer)!!
        private val nameTextView: TextView =
            itemView.findViewById(R.id.subscriptionNameTextView)!!
        private val basePriceTextView: TextView =
            itemView.findViewById(R.id.subscriptionBasePriceTextView)!!
        private val totalPriceTextView: TextView =
            itemView.findViewById(R.id.subscriptionTotalPriceTextView)!!
        private val currencyTextView: TextView =
            itemView.findViewById(R.id.subscriptionCurrencyTextView)!!
        private val whenBilledTextView: TextView =
            itemView.findViewById(R.id.subscriptionWhenBilledTextView)!!

        private var item: SubscriptionListItem.SubscriptionItem? = null

        init {
            containerView.setOnClickListener(this)
        }

        private fun updateBasePriceText(
            context: Context,
            price: Price,
            currencySymbol: String
        ) {
            // Formats with exactly two decimals in the default locale, e.g. a base of 9.5 shows as
            // 9.50.
            basePriceTextView.text = String.format("%.2f", price.base)
            // When base and total differ, e.g. base 5.00 and total 10.00, the symbol is passed as
            // the argument of the nextMonth string; when they are equal the bare symbol is shown.
            currencyTextView.text = if (price.base != price.total) {
                context.getString(R.string.nextMonth, currencySymbol)
            } else {
                currencySymbol
            }
        }

        private fun updateNameText(
            context: Context,
            subscription: Subscription
        ) {
            // A null name id means the name view is not written in this bind.
            subscription.getNameId()
                ?.also { nameId -> nameTextView.text = context.getString(nameId) }
        }

        private fun updateTotalPriceText(
            context: Context,
            type: String?,
            price: Price,
            currencySymbol: String
        ) {
            // Uses the total's default string form rather than the two-decimal format used for the
            // base, followed by a space and the symbol.
            val priceCurrency = "${price.total} $currencySymbol"
            // Only these four type values set the total text; any other type, including null,
            // leaves the view unwritten.
            when (type) {
                "subscription_plan_1",
                "subscription_plan_2",
                "subscription_plan_3",
                "subscription_plan_10" -> totalPriceTextView.text =
                    context.getString(
                        R.string.payWithNextMonth,
                        priceCurrency
                    )
            }
        }

        private fun updateWhenBilledText(
            context: Context,
            subscription: Subscription
        ) {
            // A null billing id means the billing-period view is not written in this bind.
            subscription.getBilledEveryId()
                ?.also { billedEveryId ->
                    whenBilledTextView.text = context.getString(billedEveryId)
                }
        }

        override fun onClick(v: View?) {
            // Both the clicked view and the bound item are ignored, so every tap on the container
            // reports the same callback.
            subscriptionCallback.onSubscriptionCantBeChanged()
        }

        override fun bind(item: SubscriptionListItem.SubscriptionItem) {
            val context = itemView.context
            this.item = item

            updateNameText(context, item.subscription)
            // Without a price, the base, total and currency views are not written in this bind.
            item.subscription.price?.also { price ->
                // Falls back to the currency code when it has no known symbol
                val currencyName = runCatching {
                    // The symbol depends on the default locale, so the same code can show
                    // different text on different devices; an unknown code makes getInstance
                    // throw, which runCatching turns into null.
                    Currency.getInstance(price.currency).symbol
                }.getOrNull() ?: price.currency
                updateBasePriceText(context, price, currencyName)
                // Both helpers receive the same resolved symbol, so the base and total prices show
                // matching currency text.
                updateTotalPriceText(context, item.subscription.type, price, currencyName)
            }
            updateWhenBilledText(context, item.subscription)
        }
    }
}
