/*
 * Builds the IChangePasswordProvider by drawing a ChangePasswordService and a UserPreferences from
 * its providers and passing them to ChangePasswordApiModule's provider method. get() delegates to
 * the static method, which lets callers that already hold concrete values skip the Provider layer.
 * DaggerChangePasswordApiComponent wraps this factory in DoubleCheck, so get() runs once per API
 * component and its result is reused after that.
 */
package com.cyvavan.app.features.changepassword.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider;
import com.cyvavan.app.features.changepassword.api.service.ChangePasswordService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordApiModule_Provider$app_cyvavanReleaseFactory implements Factory<IChangePasswordProvider> {
  private final ChangePasswordApiModule module;

  private final Provider<ChangePasswordService> serviceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ChangePasswordApiModule_Provider$app_cyvavanReleaseFactory(ChangePasswordApiModule module,
      Provider<ChangePasswordService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public IChangePasswordProvider get() {
    // The service is fetched before the preferences. In the API component the service provider is
    // itself cached, so this call does not build a fresh service each time.
    return provider$app_cyvavanRelease(module, serviceProvider.get(), userPreferencesProvider.get());
  }

  public static ChangePasswordApiModule_Provider$app_cyvavanReleaseFactory create(
      ChangePasswordApiModule module, Provider<ChangePasswordService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ChangePasswordApiModule_Provider$app_cyvavanReleaseFactory(module, serviceProvider, userPreferencesProvider);
  }

  public static IChangePasswordProvider provider$app_cyvavanRelease(
      ChangePasswordApiModule instance, ChangePasswordService service,
      UserPreferences userPreferences) {
    // A null return from the module method is turned into a NullPointerException here and never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provider$app_cyvavanRelease(service, userPreferences));
  }
}
