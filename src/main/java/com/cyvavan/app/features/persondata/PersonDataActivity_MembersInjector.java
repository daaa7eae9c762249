/*
 * Sets the activity's viewModel field from a provider: injectMembers asks the provider for a value
 * on each call, while the static injectViewModel lets a component pass in a view model it already
 * holds.
 */
package com.cyvavan.app.features.persondata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonDataActivity_MembersInjector implements MembersInjector<PersonDataActivity> {
  private final Provider<PersonDataViewModel> viewModelProvider;

  public PersonDataActivity_MembersInjector(Provider<PersonDataViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PersonDataActivity> create(
      Provider<PersonDataViewModel> viewModelProvider) {
    return new PersonDataActivity_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(PersonDataActivity instance, PersonDataViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(PersonDataActivity instance) {
    // This class keeps no instance, so whether repeated injections share one view model depends
    // only on the provider passed to create.
    injectViewModel(instance, viewModelProvider.get());
  }
}
