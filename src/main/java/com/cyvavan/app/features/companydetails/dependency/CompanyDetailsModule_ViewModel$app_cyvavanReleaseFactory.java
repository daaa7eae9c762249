/*
 * Supplies a CompanyDetailsViewModel by handing the activity and a CompanyDetailsViewModel.Factory
 * to the module's viewModel method. get() reads both values from their Providers each time.
 * DaggerCompanyDetailsComponent instead calls the static helper directly, with its stored module,
 * its activity and its cached factory.
 */
package com.cyvavan.app.features.companydetails.dependency;

import javax.inject.Provider;

import com.cyvavan.app.features.companydetails.CompanyDetailsActivity;
import com.cyvavan.app.features.companydetails.CompanyDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsModule_ViewModel$app_cyvavanReleaseFactory implements Factory<CompanyDetailsViewModel> {
  private final CompanyDetailsModule module;

  private final Provider<CompanyDetailsActivity> activityProvider;

  private final Provider<CompanyDetailsViewModel.Factory> factoryProvider;

  public CompanyDetailsModule_ViewModel$app_cyvavanReleaseFactory(CompanyDetailsModule module,
      Provider<CompanyDetailsActivity> activityProvider,
      Provider<CompanyDetailsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CompanyDetailsViewModel get() {
    // Nothing is cached here: each get() calls the module method again with the current activity
    // and factory.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }

  public static CompanyDetailsModule_ViewModel$app_cyvavanReleaseFactory create(
      CompanyDetailsModule module, Provider<CompanyDetailsActivity> activityProvider,
      Provider<CompanyDetailsViewModel.Factory> factoryProvider) {
    return new CompanyDetailsModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  public static CompanyDetailsViewModel viewModel$app_cyvavanRelease(
      CompanyDetailsModule instance, CompanyDetailsActivity activity,
      CompanyDetailsViewModel.Factory factory) {
    // A null result from the module throws a NullPointerException, so the activity never receives
    // a null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }
}
