/*
 * Adapts the module's viewModelFactory method to Dagger's Factory interface, producing the
 * ConfirmRegisterViewModel.Factory that ConfirmRegisterModule_ViewModelFactory later consumes.
 * get() draws user preferences, the confirm repository and the hash string from three providers
 * and passes them, with the module, to the static viewModelFactory method, which throws a
 * NullPointerException if the module returns null.
 */
package com.cyvavan.app.features.register.confirm.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmRegisterModule_ViewModelFactoryFactory implements Factory<ConfirmRegisterViewModel.Factory> {
  private final ConfirmRegisterModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ConfirmRepository> confirmRepositoryProvider;

  /**
   * Inside the component this is the DoubleCheck-wrapped output of
   * ConfirmRegisterModule_HashFactory, so repeated lookups return the same string.
   */
  private final Provider<String> hashProvider;

  public ConfirmRegisterModule_ViewModelFactoryFactory(ConfirmRegisterModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfirmRepository> confirmRepositoryProvider, Provider<String> hashProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.confirmRepositoryProvider = confirmRepositoryProvider;
    this.hashProvider = hashProvider;
  }

  public static ConfirmRegisterModule_ViewModelFactoryFactory create(ConfirmRegisterModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfirmRepository> confirmRepositoryProvider, Provider<String> hashProvider) {
    return new ConfirmRegisterModule_ViewModelFactoryFactory(module, userPreferencesProvider, confirmRepositoryProvider, hashProvider);
  }

  public static ConfirmRegisterViewModel.Factory viewModelFactory(ConfirmRegisterModule instance,
      UserPreferences userPreferences, ConfirmRepository confirmRepository, String hash) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(userPreferences, confirmRepository, hash));
  }

  @Override
  public ConfirmRegisterViewModel.Factory get() {
    // Java evaluates arguments left to right, so the repository provider, which calls into the API
    // component, runs before the hash provider computes the hash.
    return viewModelFactory(module, userPreferencesProvider.get(), confirmRepositoryProvider.get(), hashProvider.get());
  }
}
