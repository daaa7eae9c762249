/*
 * Turns the activity and a PersonDataViewModel.Factory into a PersonDataViewModel by passing both
 * to the module's personDataViewModel$app_cyvavanRelease. create only stores the providers;
 * nothing is read until get runs.
 */
package com.cyvavan.app.features.persondata.dependency;

import com.cyvavan.app.features.persondata.PersonDataActivity;
import com.cyvavan.app.features.persondata.PersonDataViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonDataModule_PersonDataViewModel$app_cyvavanReleaseFactory implements Factory<PersonDataViewModel> {
  private final PersonDataModule module;

  private final Provider<PersonDataActivity> personDataActivityProvider;

  private final Provider<PersonDataViewModel.Factory> factoryProvider;

  public PersonDataModule_PersonDataViewModel$app_cyvavanReleaseFactory(PersonDataModule module,
      Provider<PersonDataActivity> personDataActivityProvider,
      Provider<PersonDataViewModel.Factory> factoryProvider) {
    this.module = module;
    this.personDataActivityProvider = personDataActivityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PersonDataViewModel get() {
    // Both providers are read on each get, the activity first and the factory second. In
    // DaggerPersonDataComponent the activity provider returns the instance given to the component
    // factory, and the factory provider is cached, so repeated calls reuse both.
    return personDataViewModel$app_cyvavanRelease(module, personDataActivityProvider.get(), factoryProvider.get());
  }

  public static PersonDataModule_PersonDataViewModel$app_cyvavanReleaseFactory create(
      PersonDataModule module,
      Provider<PersonDataActivity> personDataActivityProvider,
      Provider<PersonDataViewModel.Factory> factoryProvider) {
    return new PersonDataModule_PersonDataViewModel$app_cyvavanReleaseFactory(module, personDataActivityProvider, factoryProvider);
  }

  public static PersonDataViewModel personDataViewModel$app_cyvavanRelease(
      PersonDataModule instance, PersonDataActivity personDataActivity,
      PersonDataViewModel.Factory factory) {
    // A null view model from the module throws instead of being passed on to injection or the
    // getter.
    return Preconditions.checkNotNullFromProvides(instance.personDataViewModel$app_cyvavanRelease(personDataActivity, factory));
  }
}
