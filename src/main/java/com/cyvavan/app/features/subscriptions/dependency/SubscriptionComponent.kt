/*
 * Dagger component of the subscription screen, built per activity through its Factory. The Factory
 * takes the API component and binds the user's preferences and the activity itself; the component
 * hands out the view model and the list adapter and injects SubscriptionActivity.
 */
package com.cyvavan.app.features.subscriptions.dependency

import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import com.cyvavan.app.features.subscriptions.SubscriptionViewModel
import com.cyvavan.app.features.subscriptions.api.dependency.SubscriptionApiComponent
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter
import dagger.BindsInstance
import dagger.Component
import user.prefs.UserPreferences

@Component(dependencies = [SubscriptionApiComponent::class], modules = [SubscriptionModule::class])
interface SubscriptionComponent {
    fun getSubscriptionListAdapter(): SubscriptionListAdapter

    fun getViewModel(): SubscriptionViewModel

    fun inject(target: SubscriptionActivity)

    @Component.Factory
    interface Factory {
        fun create(
            subscriptionApiComponent: SubscriptionApiComponent,
            @BindsInstance userPreferences: UserPreferences,
            @BindsInstance subscriptionActivity: SubscriptionActivity,
        ): SubscriptionComponent
    }
}
