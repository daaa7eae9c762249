/*
 * Produces the InfoViewModel.Factory that the view model step needs, by giving the module a
 * ContactInfoRepository and the UserPreferences. get() resolves both providers each time and calls
 * the static viewModelFactory, which also serves callers that already hold the two values.
 */
package com.cyvavan.app.features.info.dependency;

import javax.inject.Provider;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.info.InfoViewModel;
import com.cyvavan.app.features.info.api.ContactInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoModule_ViewModelFactoryFactory implements Factory<InfoViewModel.Factory> {
  private final InfoModule module;

  private final Provider<ContactInfoRepository> contactInfoRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public InfoModule_ViewModelFactoryFactory(InfoModule module,
      Provider<ContactInfoRepository> contactInfoRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.contactInfoRepositoryProvider = contactInfoRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public InfoViewModel.Factory get() {
    // The repository is resolved before the preferences; with the component's wiring, this get()
    // is what first triggers building the service and the repository.
    return viewModelFactory(module, contactInfoRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static InfoModule_ViewModelFactoryFactory create(InfoModule module,
      Provider<ContactInfoRepository> contactInfoRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new InfoModule_ViewModelFactoryFactory(module, contactInfoRepositoryProvider, userPreferencesProvider);
  }

  public static InfoViewModel.Factory viewModelFactory(InfoModule instance,
      ContactInfoRepository contactInfoRepository, UserPreferences userPreferences) {
    // The module's result is null-checked here, so the view model step receives a non-null factory
    // or the call throws.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(contactInfoRepository, userPreferences));
  }
}
