package com.cyvavan.app.features.info.dependency;

import Y7.a_2;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.info.InfoViewModel;
import com.cyvavan.app.features.info.api.ContactInfoRepository;

import v7.b_2;
import v7.d_2;

/**
 * Supplies InfoViewModel.Factory, not the view model. The module combines the contact repository
 * and user preferences into it.
 */
public final class InfoModule_ViewModelFactoryFactory implements b_2<InfoViewModel.Factory> {
  private final InfoModule module;

  private final a_2<ContactInfoRepository> contactInfoRepositoryProvider;

  private final a_2<UserPreferences> userPreferencesProvider;

  public InfoModule_ViewModelFactoryFactory(InfoModule module,
      a_2<ContactInfoRepository> contactInfoRepositoryProvider,
      a_2<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.contactInfoRepositoryProvider = contactInfoRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public InfoViewModel.Factory get() {
    // The repository is fetched before the preferences. If either get() throws, the module is
    // never reached.
    return viewModelFactory(module, contactInfoRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static InfoModule_ViewModelFactoryFactory create(InfoModule module,
      a_2<ContactInfoRepository> contactInfoRepositoryProvider,
      a_2<UserPreferences> userPreferencesProvider) {
    return new InfoModule_ViewModelFactoryFactory(module, contactInfoRepositoryProvider, userPreferencesProvider);
  }

  /**
   * Lets a caller that already holds the repository and preferences skip both providers.
   */
  public static InfoViewModel.Factory viewModelFactory(InfoModule instance,
      ContactInfoRepository contactInfoRepository, UserPreferences userPreferences) {
    return d_2.e(instance.viewModelFactory(contactInfoRepository, userPreferences));
  }
}
