/*
 * Sets the activity's viewModel field from a provider, either through injectMembers, which asks
 * the provider once on each call, or through the static injectViewModel when the caller already
 * holds a view model.
 */
package com.cyvavan.app.features.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<InfoViewModel> viewModelProvider;

  public InfoActivity_MembersInjector(Provider<InfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<InfoActivity> create(Provider<InfoViewModel> viewModelProvider) {
    return new InfoActivity_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(InfoActivity instance, InfoViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
