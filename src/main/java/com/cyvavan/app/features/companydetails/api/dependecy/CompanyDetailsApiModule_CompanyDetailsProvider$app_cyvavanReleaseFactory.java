/*
 * Supplies an ICompanyDetailsProvider by calling the module's companyDetailsProvider method. On
 * each get() call it feeds that method a CompanyDetailsService and a UserPreferences taken from
 * their Providers. The static method does the same work for callers that already hold both values.
 */
package com.cyvavan.app.features.companydetails.api.dependecy;

import javax.inject.Provider;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider;
import com.cyvavan.app.features.companydetails.api.services.CompanyDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsApiModule_CompanyDetailsProvider$app_cyvavanReleaseFactory implements Factory<ICompanyDetailsProvider> {
  private final CompanyDetailsApiModule module;

  private final Provider<CompanyDetailsService> serviceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public CompanyDetailsApiModule_CompanyDetailsProvider$app_cyvavanReleaseFactory(
      CompanyDetailsApiModule module, Provider<CompanyDetailsService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ICompanyDetailsProvider get() {
    // Nothing is cached here, so each call builds through the module again. The API component
    // wraps this factory in DoubleCheck, which keeps one result per component.
    return companyDetailsProvider$app_cyvavanRelease(module, serviceProvider.get(), userPreferencesProvider.get());
  }

  public static CompanyDetailsApiModule_CompanyDetailsProvider$app_cyvavanReleaseFactory create(
      CompanyDetailsApiModule module, Provider<CompanyDetailsService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new CompanyDetailsApiModule_CompanyDetailsProvider$app_cyvavanReleaseFactory(module, serviceProvider, userPreferencesProvider);
  }

  public static ICompanyDetailsProvider companyDetailsProvider$app_cyvavanRelease(
      CompanyDetailsApiModule instance, CompanyDetailsService service,
      UserPreferences userPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null provider.
    return Preconditions.checkNotNullFromProvides(instance.companyDetailsProvider$app_cyvavanRelease(service, userPreferences));
  }
}
