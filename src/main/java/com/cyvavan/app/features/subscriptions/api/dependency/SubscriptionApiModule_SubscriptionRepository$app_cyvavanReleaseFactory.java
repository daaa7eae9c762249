/*
 * Produces a SubscriptionRepository by passing a SubscriptionService, pulled from its provider, to
 * the module's repository method. get() resolves the service and delegates to the static helper,
 * which a caller already holding a service can use directly.
 */
package com.cyvavan.app.features.subscriptions.api.dependency;

import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository;
import com.cyvavan.app.features.subscriptions.api.services.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionApiModule_SubscriptionRepository$app_cyvavanReleaseFactory implements Factory<SubscriptionRepository> {
  private final SubscriptionApiModule module;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  public SubscriptionApiModule_SubscriptionRepository$app_cyvavanReleaseFactory(
      SubscriptionApiModule module,
      Provider<SubscriptionService> subscriptionServiceProvider) {
    this.module = module;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Each call pulls a service and asks the module for a new repository; any caching happens in a
    // wrapper such as DoubleCheck, not here.
    return subscriptionRepository$app_cyvavanRelease(module, subscriptionServiceProvider.get());
  }

  public static SubscriptionApiModule_SubscriptionRepository$app_cyvavanReleaseFactory create(
      SubscriptionApiModule module, Provider<SubscriptionService> subscriptionServiceProvider) {
    return new SubscriptionApiModule_SubscriptionRepository$app_cyvavanReleaseFactory(module, subscriptionServiceProvider);
  }

  public static SubscriptionRepository subscriptionRepository$app_cyvavanRelease(
      SubscriptionApiModule instance, SubscriptionService subscriptionService) {
    // A null from the module method is turned into a NullPointerException here, so callers of this
    // helper do not receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionRepository$app_cyvavanRelease(subscriptionService));
  }
}
