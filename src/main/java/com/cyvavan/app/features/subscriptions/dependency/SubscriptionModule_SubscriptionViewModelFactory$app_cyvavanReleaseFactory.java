/*
 * Builds the SubscriptionViewModel.Factory from a SubscriptionRepository and a UserPreferences,
 * each drawn from its provider, by calling the module's factory method. get() resolves both and
 * delegates to the static helper, which callers holding both values may use directly. The
 * resulting factory is what the view model provider consumes together with the activity.
 */
package com.cyvavan.app.features.subscriptions.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.subscriptions.SubscriptionViewModel;
import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_SubscriptionViewModelFactory$app_cyvavanReleaseFactory implements Factory<SubscriptionViewModel.Factory> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SubscriptionModule_SubscriptionViewModelFactory$app_cyvavanReleaseFactory(
      SubscriptionModule module,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SubscriptionViewModel.Factory get() {
    // The repository is requested before the preferences. In the subscription component, that
    // repository request reaches the API component on each call.
    return subscriptionViewModelFactory$app_cyvavanRelease(module, subscriptionRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static SubscriptionModule_SubscriptionViewModelFactory$app_cyvavanReleaseFactory create(
      SubscriptionModule module,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SubscriptionModule_SubscriptionViewModelFactory$app_cyvavanReleaseFactory(module, subscriptionRepositoryProvider, userPreferencesProvider);
  }

  public static SubscriptionViewModel.Factory subscriptionViewModelFactory$app_cyvavanRelease(
      SubscriptionModule instance, SubscriptionRepository subscriptionRepository,
      UserPreferences userPreferences) {
    // A null factory from the module throws NullPointerException here, before any view model is
    // requested from it.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionViewModelFactory$app_cyvavanRelease(subscriptionRepository, userPreferences));
  }
}
