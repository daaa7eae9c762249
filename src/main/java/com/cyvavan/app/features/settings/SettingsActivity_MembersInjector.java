/*
 * Fills a SettingsActivity's viewModel and adapter fields from two Providers. injectMembers takes
 * one value from each provider and passes it to the static setters. A component can also call
 * those setters directly with instances it owns, as DaggerSettingsComponent does.
 */
package com.cyvavan.app.features.settings;

import com.cyvavan.app.features.settings.list.SettingsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsViewModel> viewModelProvider;

  private final Provider<SettingsAdapter> adapterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsViewModel> viewModelProvider,
      Provider<SettingsAdapter> adapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsViewModel> viewModelProvider, Provider<SettingsAdapter> adapterProvider) {
    return new SettingsActivity_MembersInjector(viewModelProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The view model is fetched and assigned before the adapter, and each provider's get runs once
    // per injection.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModel(SettingsActivity instance, SettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  // Like injectViewModel, this assigns straight to the field, so the field must be visible from
  // this package.
  public static void injectAdapter(SettingsActivity instance, SettingsAdapter adapter) {
    instance.adapter = adapter;
  }
}
