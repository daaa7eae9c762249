/*
 * Provides the subscription screen's objects. The view model comes from ViewModelProvider with the
 * factory, and the list adapter gets the activity's inflater and uses the view model as its click
 * callback. Nothing here is scoped, yet the view model is still shared, because ViewModelProvider
 * returns the instance stored for the activity.
 */
package com.cyvavan.app.features.subscriptions.dependency

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.features.subscriptions.SubscriptionActivity
import com.cyvavan.app.features.subscriptions.SubscriptionViewModel
import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class SubscriptionModule {

    @Provides
    internal fun subscriptionViewModelFactory(
        subscriptionRepository: SubscriptionRepository,
        userPreferences: UserPreferences,
    ): SubscriptionViewModel.Factory = SubscriptionViewModel.Factory(subscriptionRepository, userPreferences)

    /** Scoped to the activity, so a rotation keeps the loaded list. */
    @Provides
    internal fun subscriptionViewModel(
        subscriptionActivity: SubscriptionActivity,
        factory: SubscriptionViewModel.Factory,
    ): SubscriptionViewModel = ViewModelProvider(subscriptionActivity, factory)[SubscriptionViewModel::class.java]

    /**
     * The activity's own inflater, so rows inflate with its theme.
     */
    @Provides
    internal fun layoutInflater(subscriptionActivity: SubscriptionActivity): LayoutInflater = subscriptionActivity.layoutInflater

    /**
     * Row clicks therefore reach SubscriptionViewModel.onSubscriptionCantBeChanged.
     */
    @Provides
    internal fun subscriptionCallback(subscriptionViewModel: SubscriptionViewModel): SubscriptionListAdapter.SubscriptionCallback =
        subscriptionViewModel

    @Provides
    internal fun subscriptionListAdapter(
        layoutInflater: LayoutInflater,
        subscriptionCallback: SubscriptionListAdapter.SubscriptionCallback,
    ): SubscriptionListAdapter = SubscriptionListAdapter(layoutInflater, subscriptionCallback)
}
