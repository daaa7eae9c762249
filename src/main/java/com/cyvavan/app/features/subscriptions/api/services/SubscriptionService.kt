package com.cyvavan.app.features.subscriptions.api.services

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The plans a private user can subscribe to.
 */
interface SubscriptionService {

    @GET("api/v1/subscriptions")
    suspend fun getSubscriptions(@Query("apiKey") apiKey: String): SubscriptionsResponse

    data class SubscriptionsResponse(val data: List<Plan>)

    /**
     * type is the plan's name as the billing API spells it (SUBSCRIPTION_PLAN_1...); price is the
     * regular price, discountedPrice the one billed now.
     */
    data class Plan(
        val type: String,
        val price: String?,
        val discountedPrice: String?,
        val currency: String?,
        val months: Int?,
    )
}
