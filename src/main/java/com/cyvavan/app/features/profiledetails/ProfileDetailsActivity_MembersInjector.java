/*
 * Assigns a ProfileDetailsActivity's viewModel, adapter and itemDecorationManager fields from
 * three providers held by the injector. injectMembers pulls one value from each provider and
 * passes it to the matching static setter. DaggerProfileDetailsComponent calls those static
 * setters directly with its own memoized providers, so the provider-holding instance is not needed
 * on that path.
 */
package com.cyvavan.app.features.profiledetails;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.profiledetails.list.ProfileDetailsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailsActivity_MembersInjector implements MembersInjector<ProfileDetailsActivity> {
  private final Provider<ProfileDetailsViewModel> viewModelProvider;

  private final Provider<ProfileDetailsAdapter> adapterProvider;

  private final Provider<ItemDecorationManager> itemDecorationManagerProvider;

  public ProfileDetailsActivity_MembersInjector(Provider<ProfileDetailsViewModel> viewModelProvider,
      Provider<ProfileDetailsAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationManagerProvider = itemDecorationManagerProvider;
  }

  public static MembersInjector<ProfileDetailsActivity> create(
      Provider<ProfileDetailsViewModel> viewModelProvider,
      Provider<ProfileDetailsAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    return new ProfileDetailsActivity_MembersInjector(viewModelProvider, adapterProvider, itemDecorationManagerProvider);
  }

  /**
   * Each call asks every provider for a value, so whether the activity gets shared or fresh
   * objects depends on how those providers were built. Fields are set in the order view model,
   * adapter, decoration manager.
   */
  @Override
  public void injectMembers(ProfileDetailsActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectItemDecorationManager(instance, itemDecorationManagerProvider.get());
  }

  /**
   * Writes the activity field directly, so the field must be visible from this package; the value
   * is stored as given, without a null check here.
   */
  public static void injectAdapter(ProfileDetailsActivity instance, ProfileDetailsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectItemDecorationManager(ProfileDetailsActivity instance,
      ItemDecorationManager itemDecorationManager) {
    instance.itemDecorationManager = itemDecorationManager;
  }

  public static void injectViewModel(ProfileDetailsActivity instance,
      ProfileDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
