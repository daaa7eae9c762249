package com.cyvavan.app.features.register.confirm.ui;

import u7.a_2;

/**
 * Writes ConfirmRegisterActivity.viewModel directly, so that field must stay visible within this
 * package.
 */
public final class ConfirmRegisterActivity_MembersInjector implements a_2<ConfirmRegisterActivity> {
  private final Y7.a_2<ConfirmRegisterViewModel> viewModelProvider;

  public ConfirmRegisterActivity_MembersInjector(
      Y7.a_2<ConfirmRegisterViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static a_2<ConfirmRegisterActivity> create(
      Y7.a_2<ConfirmRegisterViewModel> viewModelProvider) {
    return new ConfirmRegisterActivity_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(ConfirmRegisterActivity instance,
      ConfirmRegisterViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(ConfirmRegisterActivity instance) {
    // Reads the provider once for each injection.
    injectViewModel(instance, viewModelProvider.get());
  }
}
