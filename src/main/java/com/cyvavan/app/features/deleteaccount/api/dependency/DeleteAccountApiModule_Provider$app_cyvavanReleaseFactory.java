/*
 * Builds an IDeleteAccountProvider by passing a DeleteAccountService and UserPreferences to the
 * module's provider$app_cyvavanRelease. get() resolves both inputs and calls the module afresh
 * each time. Reuse comes from the caller: DaggerDeleteAccountApiComponent wraps this factory in
 * DoubleCheck. The static method lets a component call the module with values it already holds.
 */
package com.cyvavan.app.features.deleteaccount.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider;
import com.cyvavan.app.features.deleteaccount.api.services.DeleteAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAccountApiModule_Provider$app_cyvavanReleaseFactory implements Factory<IDeleteAccountProvider> {
  private final DeleteAccountApiModule module;

  private final Provider<DeleteAccountService> serviceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public DeleteAccountApiModule_Provider$app_cyvavanReleaseFactory(
      DeleteAccountApiModule module, Provider<DeleteAccountService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public IDeleteAccountProvider get() {
    // The service is resolved before the preferences, and both providers are asked again on every
    // get().
    return provider$app_cyvavanRelease(module, serviceProvider.get(), userPreferencesProvider.get());
  }

  public static DeleteAccountApiModule_Provider$app_cyvavanReleaseFactory create(
      DeleteAccountApiModule module, Provider<DeleteAccountService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new DeleteAccountApiModule_Provider$app_cyvavanReleaseFactory(module, serviceProvider, userPreferencesProvider);
  }

  public static IDeleteAccountProvider provider$app_cyvavanRelease(DeleteAccountApiModule instance,
      DeleteAccountService service, UserPreferences userPreferences) {
    // If the module returns null, this throws NullPointerException rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provider$app_cyvavanRelease(service, userPreferences));
  }
}
