/*
 * Builds the Retrofit service for the subscription endpoint and the repository that wraps it. Both
 * providers are unscoped, so each request creates new instances.
 */
package com.cyvavan.app.features.subscriptions.api.dependency

import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository
import com.cyvavan.app.features.subscriptions.api.services.SubscriptionService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class SubscriptionApiModule {

    @Provides
    internal fun subscriptionService(coroutineRetrofit: Retrofit): SubscriptionService =
        coroutineRetrofit.create(SubscriptionService::class.java)

    @Provides
    internal fun subscriptionRepository(subscriptionService: SubscriptionService): SubscriptionRepository =
        SubscriptionRepository(subscriptionService)
}
