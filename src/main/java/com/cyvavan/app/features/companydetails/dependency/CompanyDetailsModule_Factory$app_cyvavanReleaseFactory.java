/*
 * Supplies the CompanyDetailsViewModel.Factory from the module, given the company details provider
 * and two lists of string pairs, one for countries and one for languages. get() pulls one value
 * from each of the three Providers in that order. It passes them, with the module, to the static
 * helper, which throws if the module returns null.
 */
package com.cyvavan.app.features.companydetails.dependency;

import javax.inject.Provider;

import kotlin.Pair;

import com.cyvavan.app.features.companydetails.CompanyDetailsViewModel;
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsModule_Factory$app_cyvavanReleaseFactory implements Factory<CompanyDetailsViewModel.Factory> {
  private final CompanyDetailsModule module;

  private final Provider<ICompanyDetailsProvider> providerProvider;

  /**
   * Countries and languages share the type List of String pairs, so they are told apart only by
   * argument position. Swapping the two in create would still compile.
   */
  private final Provider<List<Pair<String, String>>> countriesProvider;

  private final Provider<List<Pair<String, String>>> languagesProvider;

  public CompanyDetailsModule_Factory$app_cyvavanReleaseFactory(CompanyDetailsModule module,
      Provider<ICompanyDetailsProvider> providerProvider,
      Provider<List<Pair<String, String>>> countriesProvider,
      Provider<List<Pair<String, String>>> languagesProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.countriesProvider = countriesProvider;
    this.languagesProvider = languagesProvider;
  }

  @Override
  public CompanyDetailsViewModel.Factory get() {
    // The providers are read and the module is called on every get(). The component caches the
    // result through DoubleCheck.
    return factory$app_cyvavanRelease(module, providerProvider.get(), countriesProvider.get(), languagesProvider.get());
  }

  public static CompanyDetailsModule_Factory$app_cyvavanReleaseFactory create(
      CompanyDetailsModule module, Provider<ICompanyDetailsProvider> providerProvider,
      Provider<List<Pair<String, String>>> countriesProvider,
      Provider<List<Pair<String, String>>> languagesProvider) {
    return new CompanyDetailsModule_Factory$app_cyvavanReleaseFactory(module, providerProvider, countriesProvider, languagesProvider);
  }

  public static CompanyDetailsViewModel.Factory factory$app_cyvavanRelease(
      CompanyDetailsModule instance, ICompanyDetailsProvider provider,
      List<Pair<String, String>> countries, List<Pair<String, String>> languages) {
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(provider, countries, languages));
  }
}
