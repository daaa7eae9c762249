/*
 * Wraps the module method that turns a Retrofit instance into a CompanyPaymentsService as a Dagger
 * Factory, the first link of the chain that leads to the repository. Like the repository factory,
 * it offers an instance get() and a static helper that apply the same null check.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency;

import com.cyvavan.app.features.payments.companypayments.api.services.CompanyPaymentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies CompanyPaymentsService by handing the module a Retrofit fetched from the provider at every
 * get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompanyPaymentsApiModule_PaymentService$app_cyvavanReleaseFactory implements Factory<CompanyPaymentsService> {
  private final CompanyPaymentsApiModule module;

  // Both components here fill this with a provider that reads provideCoroutineRetrofit from a
  // NetworkComponent.
  private final Provider<Retrofit> coroutineRetrofitProvider;

  public CompanyPaymentsApiModule_PaymentService$app_cyvavanReleaseFactory(
      CompanyPaymentsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public CompanyPaymentsService get() {
    // Retrofit is fetched before the module method is entered, so a null from the network
    // component fails there rather than in the module.
    return paymentService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static CompanyPaymentsApiModule_PaymentService$app_cyvavanReleaseFactory create(
      CompanyPaymentsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new CompanyPaymentsApiModule_PaymentService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static CompanyPaymentsService paymentService$app_cyvavanRelease(
      CompanyPaymentsApiModule instance, Retrofit coroutineRetrofit) {
    // A null service from the module is turned into a NullPointerException here instead of being
    // handed to the repository factory.
    return Preconditions.checkNotNullFromProvides(instance.paymentService$app_cyvavanRelease(coroutineRetrofit));
  }
}
