/*
 * Dagger component that exposes the subscription repository, built from SubscriptionApiModule with
 * the Retrofit that NetworkComponent provides.
 */
package com.cyvavan.app.features.subscriptions.api.dependency

import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository
import dagger.Component
import network.NetworkComponent

@Component(dependencies = [NetworkComponent::class], modules = [SubscriptionApiModule::class])
interface SubscriptionApiComponent {
    fun getSubscriptionRepository(): SubscriptionRepository
}
