/*
 * Obtains the SubscriptionViewModel by passing the activity and a SubscriptionViewModel.Factory to
 * the module's view model method. get() pulls both from their providers and delegates to the
 * static helper, which also accepts them directly. Because the factory comes from a provider, its
 * repository and preferences are resolved before the module method runs.
 */
package com.cyvavan.app.features.subscriptions.dependency;

import com.cyvavan.app.features.subscriptions.SubscriptionActivity;
import com.cyvavan.app.features.subscriptions.SubscriptionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_SubscriptionViewModel$app_cyvavanReleaseFactory implements Factory<SubscriptionViewModel> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionActivity> subscriptionActivityProvider;

  private final Provider<SubscriptionViewModel.Factory> subscriptionViewModelFactoryProvider;

  public SubscriptionModule_SubscriptionViewModel$app_cyvavanReleaseFactory(
      SubscriptionModule module, Provider<SubscriptionActivity> subscriptionActivityProvider,
      Provider<SubscriptionViewModel.Factory> subscriptionViewModelFactoryProvider) {
    this.module = module;
    this.subscriptionActivityProvider = subscriptionActivityProvider;
    this.subscriptionViewModelFactoryProvider = subscriptionViewModelFactoryProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The activity is requested before the factory. Each get asks for both again and calls the
    // module anew, leaving any reuse to a caching wrapper such as the DoubleCheck in the
    // subscription component.
    return subscriptionViewModel$app_cyvavanRelease(module, subscriptionActivityProvider.get(), subscriptionViewModelFactoryProvider.get());
  }

  public static SubscriptionModule_SubscriptionViewModel$app_cyvavanReleaseFactory create(
      SubscriptionModule module, Provider<SubscriptionActivity> subscriptionActivityProvider,
      Provider<SubscriptionViewModel.Factory> subscriptionViewModelFactoryProvider) {
    return new SubscriptionModule_SubscriptionViewModel$app_cyvavanReleaseFactory(module, subscriptionActivityProvider, subscriptionViewModelFactoryProvider);
  }

  public static SubscriptionViewModel subscriptionViewModel$app_cyvavanRelease(
      SubscriptionModule instance, SubscriptionActivity subscriptionActivity,
      SubscriptionViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException here, so the activity field
    // and the callback never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionViewModel$app_cyvavanRelease(subscriptionActivity, factory));
  }
}
