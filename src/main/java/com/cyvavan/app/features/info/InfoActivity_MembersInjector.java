package com.cyvavan.app.features.info;

import u7.a_2;

/**
 * Fills InfoActivity's viewModel field from the provider given at construction. The field must be
 * writable from this package.
 */
public final class InfoActivity_MembersInjector implements a_2<InfoActivity> {
  private final Y7.a_2<InfoViewModel> viewModelProvider;

  public InfoActivity_MembersInjector(Y7.a_2<InfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static a_2<InfoActivity> create(Y7.a_2<InfoViewModel> viewModelProvider) {
    return new InfoActivity_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(InfoActivity instance, InfoViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    // get() is called again on every injection, and its result is stored as is.
    injectViewModel(instance, viewModelProvider.get());
  }
}
