/*
 * Builds a PaymentsRouter from UserPreferences through the module's
 * paymentsRoutes$app_cyvavanRelease method. get pulls the preferences on each call, and the static
 * method rejects a null router.
 */
package com.cyvavan.app.features.persondata.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.payments.PaymentsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonDataModule_PaymentsRoutes$app_cyvavanReleaseFactory implements Factory<PaymentsRouter> {
  private final PersonDataModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  public PersonDataModule_PaymentsRoutes$app_cyvavanReleaseFactory(PersonDataModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public PaymentsRouter get() {
    // Each call asks the module again, so DaggerPersonDataComponent wraps this factory in
    // DoubleCheck to keep one router per component.
    return paymentsRoutes$app_cyvavanRelease(module, userPreferencesProvider.get());
  }

  public static PersonDataModule_PaymentsRoutes$app_cyvavanReleaseFactory create(
      PersonDataModule module, Provider<UserPreferences> userPreferencesProvider) {
    return new PersonDataModule_PaymentsRoutes$app_cyvavanReleaseFactory(module, userPreferencesProvider);
  }

  public static PaymentsRouter paymentsRoutes$app_cyvavanRelease(PersonDataModule instance,
      UserPreferences userPreferences) {
    // A null from the module throws here, so callers never see a null router.
    return Preconditions.checkNotNullFromProvides(instance.paymentsRoutes$app_cyvavanRelease(userPreferences));
  }
}
