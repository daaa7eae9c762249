/*
 * Turns the server's subscription response into Subscription models and picks out the user's
 * current plan.
 */
package com.cyvavan.app.features.subscriptions.api.repository

import com.cyvavan.app.features.subscriptions.api.services.SubscriptionService
import com.cyvavan.app.features.subscriptions.models.Price
import com.cyvavan.app.features.subscriptions.models.Subscription

class SubscriptionRepository(private val service: SubscriptionService) {

    /** The plan catalogue and the user's own plan among it. */
    data class Plans(val plans: List<Subscription>, val current: Subscription?)

    /**
     * The catalogue has no discounts, so base and total price are the same. Throws what the request
     * throws.
     */
    suspend fun getSubscriptions(apiKey: String): Plans {
        val response = service.getSubscriptions(apiKey)
        /**
         * For example, id SUBSCRIPTION_PLAN_1, price "9.99", currency EUR and months 1 give type
         * subscription_plan_1, a Price of 9.99 for both amounts and duration 1. An unparsable
         * price or a missing currency leaves price null.
         */
        val plans = response.data.map { plan ->
            val price = plan.price?.toFloatOrNull()
            val subscription = Subscription(
                type = plan.id.lowercase(),
                price = if (price != null && plan.currency != null) Price(price, plan.currency, price) else null,
                duration = plan.months,
            )
            // currentPlanId is compared with the raw id before lowercasing, so TRIAL matches only
            // a plan whose id is TRIAL.
            subscription to (plan.isCurrent == true || plan.id == response.currentPlanId)
        }
        /**
         * The first flagged plan wins; if none is flagged, current is null.
         */
        return Plans(plans.map { it.first }, plans.firstOrNull { it.second }?.first)
    }
}
