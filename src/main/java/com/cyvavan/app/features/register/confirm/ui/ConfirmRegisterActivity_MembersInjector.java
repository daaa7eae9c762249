/*
 * Sets the activity's viewModel field, either through injectMembers from a stored provider or
 * directly through the static injectViewModel, which the confirm component calls with its cached
 * view model.
 */
package com.cyvavan.app.features.register.confirm.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmRegisterActivity_MembersInjector implements MembersInjector<ConfirmRegisterActivity> {
  private final Provider<ConfirmRegisterViewModel> viewModelProvider;

  public ConfirmRegisterActivity_MembersInjector(
      Provider<ConfirmRegisterViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ConfirmRegisterActivity> create(
      Provider<ConfirmRegisterViewModel> viewModelProvider) {
    return new ConfirmRegisterActivity_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(ConfirmRegisterActivity instance,
      ConfirmRegisterViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(ConfirmRegisterActivity instance) {
    // Nothing is stored between calls; each injection fetches from the provider again.
    injectViewModel(instance, viewModelProvider.get());
  }
}
