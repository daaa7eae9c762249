/*
 * Supplies a CompanyDetailsService by passing the Retrofit instance from coroutineRetrofitProvider
 * to the module's service method. get() fetches Retrofit anew and calls the static helper, which
 * rejects a null return.
 */
package com.cyvavan.app.features.companydetails.api.dependecy;

import javax.inject.Provider;

import com.cyvavan.app.features.companydetails.api.services.CompanyDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CompanyDetailsApiModule_Service$app_cyvavanReleaseFactory implements Factory<CompanyDetailsService> {
  private final CompanyDetailsApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public CompanyDetailsApiModule_Service$app_cyvavanReleaseFactory(
      CompanyDetailsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public CompanyDetailsService get() {
    // Each call asks for Retrofit and builds a new service. The single instance per component
    // comes from the DoubleCheck wrapper that the API component puts around this factory.
    return service$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static CompanyDetailsApiModule_Service$app_cyvavanReleaseFactory create(
      CompanyDetailsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new CompanyDetailsApiModule_Service$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static CompanyDetailsService service$app_cyvavanRelease(
      CompanyDetailsApiModule instance, Retrofit coroutineRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(coroutineRetrofit));
  }
}
