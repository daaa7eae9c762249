/*
 * Produces a SubscriptionService from a Retrofit instance by calling the module's service method.
 * get() resolves the Retrofit from its provider and delegates to the static helper, which can also
 * be called directly with a Retrofit in hand.
 */
package com.cyvavan.app.features.subscriptions.api.dependency;

import com.cyvavan.app.features.subscriptions.api.services.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubscriptionApiModule_SubscriptionService$app_cyvavanReleaseFactory implements Factory<SubscriptionService> {
  private final SubscriptionApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public SubscriptionApiModule_SubscriptionService$app_cyvavanReleaseFactory(
      SubscriptionApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public SubscriptionService get() {
    // Retrofit is fetched again on every call, so one service is built per get unless a caching
    // wrapper sits around this factory.
    return subscriptionService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static SubscriptionApiModule_SubscriptionService$app_cyvavanReleaseFactory create(
      SubscriptionApiModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    return new SubscriptionApiModule_SubscriptionService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static SubscriptionService subscriptionService$app_cyvavanRelease(
      SubscriptionApiModule instance, Retrofit coroutineRetrofit) {
    // A null from the module becomes a NullPointerException rather than a null service.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionService$app_cyvavanRelease(coroutineRetrofit));
  }
}
