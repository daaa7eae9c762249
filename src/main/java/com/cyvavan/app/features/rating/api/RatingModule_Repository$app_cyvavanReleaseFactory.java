/*
 * Supplies a RatingRepository by taking UserPreferences and RatingService from their providers and
 * passing both to RatingModule.repository$app_cyvavanRelease. The factory keeps no result, so each
 * get() repeats the lookups and the module call, and any reuse comes from a caching wrapper such
 * as DoubleCheck. The static method does the same module call with values the caller already
 * holds.
 */
package com.cyvavan.app.features.rating.api;

import user.prefs.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingModule_Repository$app_cyvavanReleaseFactory implements Factory<RatingRepository> {
  private final RatingModule module;

  private final Provider<UserPreferences> prefsProvider;

  private final Provider<RatingService> serviceProvider;

  public RatingModule_Repository$app_cyvavanReleaseFactory(RatingModule module,
      Provider<UserPreferences> prefsProvider, Provider<RatingService> serviceProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RatingRepository get() {
    // Preferences are requested before the service. Without a wrapper, each call yields whatever
    // new object the module method returns.
    return repository$app_cyvavanRelease(module, prefsProvider.get(), serviceProvider.get());
  }

  public static RatingModule_Repository$app_cyvavanReleaseFactory create(RatingModule module,
      Provider<UserPreferences> prefsProvider, Provider<RatingService> serviceProvider) {
    return new RatingModule_Repository$app_cyvavanReleaseFactory(module, prefsProvider, serviceProvider);
  }

  public static RatingRepository repository$app_cyvavanRelease(RatingModule instance,
      UserPreferences prefs, RatingService service) {
    // A null from the module method throws here, so the caller never receives a null repository.
    return Preconditions.checkNotNullFromProvides(instance.repository$app_cyvavanRelease(prefs, service));
  }
}
