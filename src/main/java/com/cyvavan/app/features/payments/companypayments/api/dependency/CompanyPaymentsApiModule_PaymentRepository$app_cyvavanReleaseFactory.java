/*
 * Wraps the module method that turns a CompanyPaymentsService into a CompanyPaymentsRepository as
 * a Dagger Factory, so a component can chain it after the service provider. The get() path and the
 * static helper both end in the same non-null check, which lets a component either hold this
 * factory or call the module through the helper.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency;

import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository;
import com.cyvavan.app.features.payments.companypayments.api.services.CompanyPaymentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CompanyPaymentsRepository by calling the module's
 * paymentRepository$app_cyvavanRelease with a service taken from the provider at every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompanyPaymentsApiModule_PaymentRepository$app_cyvavanReleaseFactory implements Factory<CompanyPaymentsRepository> {
  private final CompanyPaymentsApiModule module;

  private final Provider<CompanyPaymentsService> companyPaymentsServiceProvider;

  public CompanyPaymentsApiModule_PaymentRepository$app_cyvavanReleaseFactory(
      CompanyPaymentsApiModule module,
      Provider<CompanyPaymentsService> companyPaymentsServiceProvider) {
    this.module = module;
    this.companyPaymentsServiceProvider = companyPaymentsServiceProvider;
  }

  @Override
  public CompanyPaymentsRepository get() {
    // The service provider is evaluated as the argument before the module runs, so an exception
    // raised while building the service comes out of this call and no repository is attempted.
    return paymentRepository$app_cyvavanRelease(module, companyPaymentsServiceProvider.get());
  }

  public static CompanyPaymentsApiModule_PaymentRepository$app_cyvavanReleaseFactory create(
      CompanyPaymentsApiModule module,
      Provider<CompanyPaymentsService> companyPaymentsServiceProvider) {
    return new CompanyPaymentsApiModule_PaymentRepository$app_cyvavanReleaseFactory(module, companyPaymentsServiceProvider);
  }

  public static CompanyPaymentsRepository paymentRepository$app_cyvavanRelease(
      CompanyPaymentsApiModule instance, CompanyPaymentsService companyPaymentsService) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // of this method or of get() never receives a null repository.
    return Preconditions.checkNotNullFromProvides(instance.paymentRepository$app_cyvavanRelease(companyPaymentsService));
  }
}
