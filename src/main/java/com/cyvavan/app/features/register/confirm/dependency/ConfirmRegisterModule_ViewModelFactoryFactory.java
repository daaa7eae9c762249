package com.cyvavan.app.features.register.confirm.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel;

import v7.b_2;
import v7.d_2;

/**
 * Makes the ConfirmRegisterViewModel.Factory from the user preferences, the confirm repository and
 * the activity-derived hash string.
 */
public final class ConfirmRegisterModule_ViewModelFactoryFactory implements b_2<ConfirmRegisterViewModel.Factory> {
  private final ConfirmRegisterModule module;

  private final Y7.a_2<UserPreferences> userPreferencesProvider;

  private final Y7.a_2<ConfirmRepository> confirmRepositoryProvider;

  private final Y7.a_2<String> hashProvider;

  public ConfirmRegisterModule_ViewModelFactoryFactory(ConfirmRegisterModule module,
      Y7.a_2<UserPreferences> userPreferencesProvider,
      Y7.a_2<ConfirmRepository> confirmRepositoryProvider, Y7.a_2<String> hashProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.confirmRepositoryProvider = confirmRepositoryProvider;
    this.hashProvider = hashProvider;
  }

  public static ConfirmRegisterModule_ViewModelFactoryFactory create(ConfirmRegisterModule module,
      Y7.a_2<UserPreferences> userPreferencesProvider,
      Y7.a_2<ConfirmRepository> confirmRepositoryProvider, Y7.a_2<String> hashProvider) {
    return new ConfirmRegisterModule_ViewModelFactoryFactory(module, userPreferencesProvider, confirmRepositoryProvider, hashProvider);
  }

  /**
   * The argument order must match the module method: preferences, repository, hash. Only hash is a
   * String, so a wrong String here would still compile.
   */
  public static ConfirmRegisterViewModel.Factory viewModelFactory(ConfirmRegisterModule instance,
      UserPreferences userPreferences, ConfirmRepository confirmRepository, String hash) {
    return d_2.e(instance.viewModelFactory(userPreferences, confirmRepository, hash));
  }

  @Override
  public ConfirmRegisterViewModel.Factory get() {
    // The hash is resolved on each call, so this factory needs the hash provider to be wired
    // before it is created.
    return viewModelFactory(module, userPreferencesProvider.get(), confirmRepositoryProvider.get(), hashProvider.get());
  }
}
