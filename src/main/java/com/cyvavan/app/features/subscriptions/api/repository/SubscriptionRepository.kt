package com.cyvavan.app.features.subscriptions.api.repository

import com.cyvavan.app.features.subscriptions.api.services.SubscriptionService
import com.cyvavan.app.features.subscriptions.models.Price
import com.cyvavan.app.features.subscriptions.models.Subscription

class SubscriptionRepository(private val service: SubscriptionService) {

    /**
     * The plan catalogue; a price is known only when price, currency and discounted price all are.
     * Throws what the request throws.
     */
    suspend fun getSubscriptions(apiKey: String): List<Subscription> =
        service.getSubscriptions(apiKey).data.map { plan ->
            val price = plan.price?.toFloatOrNull()
            val discounted = plan.discountedPrice?.toFloatOrNull()
            Subscription(
                type = plan.type.lowercase(),
                price = if (price != null && discounted != null && plan.currency != null) Price(price, plan.currency, discounted) else null,
                duration = plan.months,
            )
        }
}
