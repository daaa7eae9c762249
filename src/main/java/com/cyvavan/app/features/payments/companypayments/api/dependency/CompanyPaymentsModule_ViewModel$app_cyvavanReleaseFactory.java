/*
 * Produces the CompanyPaymentsViewModel by giving the module the activity and a
 * CompanyPaymentsViewModel.Factory, in a Dagger Factory. It is the last factory in the payments
 * component's chain, and its cached output is what inject writes into the activity.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency;

import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity;
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompanyPaymentsModule_ViewModel$app_cyvavanReleaseFactory implements Factory<CompanyPaymentsViewModel> {
  private final CompanyPaymentsModule module;

  // In the payments component this wraps the activity passed to create, so the view model is tied
  // to that activity object.
  private final Provider<CompanyPaymentsActivity> activityProvider;

  private final Provider<CompanyPaymentsViewModel.Factory> factoryProvider;

  public CompanyPaymentsModule_ViewModel$app_cyvavanReleaseFactory(CompanyPaymentsModule module,
      Provider<CompanyPaymentsActivity> activityProvider,
      Provider<CompanyPaymentsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CompanyPaymentsViewModel get() {
    // The activity is read before the factory provider is asked, and asking the factory provider
    // first builds the repository chain beneath it when nothing is cached yet.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }

  public static CompanyPaymentsModule_ViewModel$app_cyvavanReleaseFactory create(
      CompanyPaymentsModule module, Provider<CompanyPaymentsActivity> activityProvider,
      Provider<CompanyPaymentsViewModel.Factory> factoryProvider) {
    return new CompanyPaymentsModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  public static CompanyPaymentsViewModel viewModel$app_cyvavanRelease(
      CompanyPaymentsModule instance, CompanyPaymentsActivity activity,
      CompanyPaymentsViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException here, so injectViewModel never
    // receives null from this path.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }
}
