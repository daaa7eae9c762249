/*
 * Builds the CompanyPaymentsViewModel.Factory by passing a repository and UserPreferences to the
 * module method, in a Dagger Factory. In the payments component it sits between the cached
 * repository provider and the view-model factory, and its own result is cached once per component.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsViewModel;
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompanyPaymentsModule_CompanyPaymentsViewModelFactoryFactory implements Factory<CompanyPaymentsViewModel.Factory> {
  private final CompanyPaymentsModule module;

  private final Provider<CompanyPaymentsRepository> companyPaymentsRepositoryProvider;

  // In the payments component this is an InstanceFactory around the preferences given to create,
  // so every get returns that same object.
  private final Provider<UserPreferences> userPreferencesProvider;

  public CompanyPaymentsModule_CompanyPaymentsViewModelFactoryFactory(
      CompanyPaymentsModule module,
      Provider<CompanyPaymentsRepository> companyPaymentsRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.companyPaymentsRepositoryProvider = companyPaymentsRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public CompanyPaymentsViewModel.Factory get() {
    // Arguments are evaluated left to right, so the repository (and with it the service and
    // Retrofit) is built before preferences are read; a failure anywhere in that chain stops the
    // call.
    return companyPaymentsViewModelFactory(module, companyPaymentsRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static CompanyPaymentsModule_CompanyPaymentsViewModelFactoryFactory create(
      CompanyPaymentsModule module,
      Provider<CompanyPaymentsRepository> companyPaymentsRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new CompanyPaymentsModule_CompanyPaymentsViewModelFactoryFactory(module, companyPaymentsRepositoryProvider, userPreferencesProvider);
  }

  public static CompanyPaymentsViewModel.Factory companyPaymentsViewModelFactory(
      CompanyPaymentsModule instance, CompanyPaymentsRepository companyPaymentsRepository,
      UserPreferences userPreferences) {
    // The same null rule as the other factories holds: a null Factory from the module becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.companyPaymentsViewModelFactory(companyPaymentsRepository, userPreferences));
  }
}
