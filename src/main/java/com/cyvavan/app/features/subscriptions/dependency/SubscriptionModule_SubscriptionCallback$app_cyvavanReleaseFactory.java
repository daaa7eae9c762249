/*
 * Builds the SubscriptionCallback used by the list adapter by handing a view model, pulled from
 * its provider, to the module's callback method. get() delegates to the static helper, which also
 * accepts a view model directly.
 */
package com.cyvavan.app.features.subscriptions.dependency;

import com.cyvavan.app.features.subscriptions.SubscriptionViewModel;
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_SubscriptionCallback$app_cyvavanReleaseFactory implements Factory<SubscriptionListAdapter.SubscriptionCallback> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  public SubscriptionModule_SubscriptionCallback$app_cyvavanReleaseFactory(
      SubscriptionModule module,
      Provider<SubscriptionViewModel> subscriptionViewModelProvider) {
    this.module = module;
    this.subscriptionViewModelProvider = subscriptionViewModelProvider;
  }

  @Override
  public SubscriptionListAdapter.SubscriptionCallback get() {
    // Which view model the callback receives depends on the provider. In the subscription
    // component that provider is cached, so the callback shares the activity's view model.
    return subscriptionCallback$app_cyvavanRelease(module, subscriptionViewModelProvider.get());
  }

  public static SubscriptionModule_SubscriptionCallback$app_cyvavanReleaseFactory create(
      SubscriptionModule module, Provider<SubscriptionViewModel> subscriptionViewModelProvider) {
    return new SubscriptionModule_SubscriptionCallback$app_cyvavanReleaseFactory(module, subscriptionViewModelProvider);
  }

  public static SubscriptionListAdapter.SubscriptionCallback subscriptionCallback$app_cyvavanRelease(
      SubscriptionModule instance, SubscriptionViewModel subscriptionViewModel) {
    // A null callback from the module throws NullPointerException instead of reaching the adapter.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionCallback$app_cyvavanRelease(subscriptionViewModel));
  }
}
