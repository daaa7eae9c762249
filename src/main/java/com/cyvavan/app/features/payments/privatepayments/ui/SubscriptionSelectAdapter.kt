/*
 * Lists subscriptions in a RecyclerView as rows that allow only one selection at a time. The
 * selection is stored as currentSubscriptionType. Each ViewHolder fills in the name, base price,
 * currency, an optional total price and billing text. On a tap it checks the matching row and
 * unchecks the others, records the type and calls the click callback. Rows bound later take their
 * checked state from currentSubscriptionType, so the selection stays right after scrolling.
 */
package com.cyvavan.app.features.payments.privatepayments.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.cyvavan.app.R
import app.time.tintCheckBoxes
import com.google.android.material.divider.MaterialDivider
import com.cyvavan.app.features.subscriptions.models.Price
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.features.subscriptions.models.getBilledEveryId
import com.cyvavan.app.features.subscriptions.models.getNameId
import java.util.Currency

class SubscriptionSelectAdapter(
	val subscriptions: List<Subscription>,
	var currentSubscriptionType: String?,
	val onSubscriptionClickListener: (Subscription) -> Unit
) : RecyclerView.Adapter<SubscriptionSelectAdapter.ViewHolder>() {

	/**
	 * Set when the adapter is attached and read by the row click listener. A click before
	 * attachment would throw.
	 */
	lateinit var recyclerView: RecyclerView

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		this.recyclerView = recyclerView
	}

	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		lateinit var subscription: Subscription

		private val containerView: View = itemView.findViewById(R.id.container)!!
		private val nameTextView: TextView = itemView.findViewById(R.id.name)!!
		private val basePriceTextView: TextView = itemView.findViewById(R.id.base_price)!!
		private val totalPriceTextView: TextView = itemView.findViewById(R.id.total_price)!!
		private val currencyTextView: TextView = itemView.findViewById(R.id.currency)!!
		private val whenBilledTextView: TextView = itemView.findViewById(R.id.when_billed)!!
		private val selectCheckBox: AppCompatCheckBox = itemView.findViewById(R.id.select_check)!!
		private val selectDivider: MaterialDivider = itemView.findViewById(R.id.select_divider)!!

		/**
		 * The currency label changes only when base and total differ. For example, base 5.0 and
		 * total 6.0 give "5.00" plus the sub_base_currency string, while equal prices give the
		 * bare symbol.
		 */
		private fun updateBasePriceText(context: Context, price: Price, currency: String) {
			// String.format uses the default locale, so the decimal separator follows the device
			// settings.
			basePriceTextView.text = String.format("%.2f", price.base)
			currencyTextView.text =
				if (price.base != price.total) context.getString(R.string.sub_base_currency, currency) else currency
		}

		private fun updateNameText(context: Context, subscription: Subscription) {
			subscription.getNameId()?.let { nameTextView.text = context.getString(it) }
		}

		// Only these plans show a total price
		private fun updateTotalPriceText(context: Context, type: String, price: Price, currency: String) {
			// The total uses Double's own toString, with no fixed decimals. For example, 9.5 with
			// symbol "$" becomes "9.5 $".
			val totalPriceWithCurrency = "${price.total} $currency"
			when (type) {
				"subscription_plan_1",
				"subscription_plan_2",
				"subscription_plan_3",
				"subscription_plan_10" -> totalPriceTextView.text =
					context.getString(R.string.sub_total_cost, totalPriceWithCurrency)
			}
		}

		private fun updateWhenBilledText(context: Context, subscription: Subscription) {
			subscription.getBilledEveryId()?.let { whenBilledTextView.text = context.getString(it) }
		}

		fun bind(subscription: Subscription, removeDivider: Boolean) {
			val context = itemView.context
			this.subscription = subscription

			updateNameText(context, subscription)

			subscription.price?.let { price ->
				val symbol = runCatching { Currency.getInstance(price.currency).symbol }.getOrElse { price.currency }!!
				updateBasePriceText(context, price, symbol)
				// The type must not be null whenever a price is present.
				updateTotalPriceText(context, subscription.type!!, price, symbol)
			}

			updateWhenBilledText(context, subscription)

			tintCheckBoxes(context, arrayOf(selectCheckBox))

			containerView.setOnClickListener {
				for (i in 0 until recyclerView.childCount) {
					// The cast holds because this adapter creates only ViewHolder instances.
					val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as ViewHolder
					holder.selectCheckBox.isChecked = subscription.type == holder.subscription.type
				}
				// Stored here so that rows bound later show the new selection.
				currentSubscriptionType = subscription.type
				onSubscriptionClickListener(subscription)
			}

			selectCheckBox.isChecked = currentSubscriptionType == subscription.type

			// Hides the divider under the last row only.
			selectDivider.visibility = if (removeDivider) View.GONE else View.VISIBLE
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.sub_select_item, parent, false)
		return ViewHolder(view)
	}

	/**
	 * removeDivider is true only for the last position. With 3 subscriptions, only position 2 gets
	 * true.
	 */
	override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(
		subscriptions[position],
		position == subscriptions.size - 1
	)

	override fun getItemCount() = subscriptions.size
}
