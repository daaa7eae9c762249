/*
 * Retrofit declaration of the subscription catalogue request and the shapes of its JSON answer.
 */
package com.cyvavan.app.features.subscriptions.api.services

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The plans a private user can subscribe to.
 */
interface SubscriptionService {

    /**
     * The key travels as the apiKey query parameter. As a suspend Retrofit call, it throws
     * HttpException for a non-2xx answer, which SubscriptionViewModel turns into a Failure.
     */
    @GET("api/v1/subscriptions")
    suspend fun getSubscriptions(@Query("apiKey") apiKey: String): SubscriptionsResponse

    /**
     * currentPlanId is the user's own plan (TRIAL during a trial).
     */
    data class SubscriptionsResponse(
        val data: List<Plan>,
        val currentPlanId: String?,
        val isTrialStarted: Boolean?,
    )

    /**
     * id is the plan's name as the billing API spells it (SUBSCRIPTION_PLAN_1...), price a decimal
     * text, months the billing period.
     */
    data class Plan(
        val id: String,
        val name: String?,
        val months: Int?,
        val price: String?,
        val currency: String?,
        val isCurrent: Boolean?,
    )
}
