/*
 * Sets the three injected fields of a CompanyDetailsActivity: a view model, a list adapter and an
 * item decoration manager. injectMembers takes one value from each stored Provider and passes it
 * to the matching static inject method, which assigns the field directly. A component that already
 * holds the values can call the static methods on their own.
 */
package com.cyvavan.app.features.companydetails;

import javax.inject.Provider;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.companydetails.list.CompanyDetailsAdapter;

import dagger.MembersInjector;

public final class CompanyDetailsActivity_MembersInjector implements MembersInjector<CompanyDetailsActivity> {
  private final Provider<CompanyDetailsViewModel> viewModelProvider;

  private final Provider<CompanyDetailsAdapter> adapterProvider;

  private final Provider<ItemDecorationManager> itemDecorationManagerProvider;

  public CompanyDetailsActivity_MembersInjector(
      Provider<CompanyDetailsViewModel> viewModelProvider,
      Provider<CompanyDetailsAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationManagerProvider = itemDecorationManagerProvider;
  }

  public static MembersInjector<CompanyDetailsActivity> create(
      Provider<CompanyDetailsViewModel> viewModelProvider,
      Provider<CompanyDetailsAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    return new CompanyDetailsActivity_MembersInjector(viewModelProvider, adapterProvider, itemDecorationManagerProvider);
  }

  @Override
  public void injectMembers(CompanyDetailsActivity instance) {
    // The order is view model, then adapter, then decoration manager. Each Provider.get() runs
    // before its assignment, so a provider that throws leaves the later fields unset.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectItemDecorationManager(instance, itemDecorationManagerProvider.get());
  }

  public static void injectViewModel(CompanyDetailsActivity instance,
      CompanyDetailsViewModel viewModel) {
    // This is a direct field write, so the activity's viewModel field cannot be private.
    instance.viewModel = viewModel;
  }

  public static void injectAdapter(CompanyDetailsActivity instance,
      CompanyDetailsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectItemDecorationManager(CompanyDetailsActivity instance,
      ItemDecorationManager itemDecorationManager) {
    instance.itemDecorationManager = itemDecorationManager;
  }
}
