/*
 * Sets the viewModel field of a CompanyPaymentsActivity, either through injectMembers, which pulls
 * a value from the stored provider, or through the static injectViewModel, which the payments
 * component calls directly during inject.
 */
package com.cyvavan.app.features.payments.companypayments;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CompanyPaymentsActivity_MembersInjector implements MembersInjector<CompanyPaymentsActivity> {
  private final Provider<CompanyPaymentsViewModel> viewModelProvider;

  public CompanyPaymentsActivity_MembersInjector(Provider<CompanyPaymentsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CompanyPaymentsActivity> create(
      Provider<CompanyPaymentsViewModel> viewModelProvider) {
    return new CompanyPaymentsActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CompanyPaymentsActivity instance) {
    // The provider is asked once per injection, and whether that gives a fresh or a shared view
    // model depends on the provider passed to the constructor.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CompanyPaymentsActivity instance,
      CompanyPaymentsViewModel viewModel) {
    // Writes the field directly, so viewModel must be visible to this package, and whatever value
    // arrives, including null, is stored as is.
    instance.viewModel = viewModel;
  }
}
