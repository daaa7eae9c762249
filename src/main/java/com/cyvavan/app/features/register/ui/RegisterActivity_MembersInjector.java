/*
 * Sets a RegisterViewModel into a RegisterActivity's viewModel field. injectMembers takes the
 * value from a Provider on each call, and the static injectViewModel lets a component assign an
 * instance it already holds.
 */
package com.cyvavan.app.features.register.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterViewModel> viewModelProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterViewModel> viewModelProvider) {
    return new RegisterActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(RegisterActivity instance, RegisterViewModel viewModel) {
    // Assigns directly to the field, so the field must be reachable from this package.
    instance.viewModel = viewModel;
  }
}
