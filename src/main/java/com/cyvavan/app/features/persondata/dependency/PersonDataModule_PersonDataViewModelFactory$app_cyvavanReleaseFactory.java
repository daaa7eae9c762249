/*
 * Builds the PersonDataViewModel.Factory that the view model binding consumes, passing the
 * repository and user preferences to the module's personDataViewModelFactory$app_cyvavanRelease.
 * Both values are read only when get runs, not in create, so wiring the component does not yet
 * reach the API component.
 */
package com.cyvavan.app.features.persondata.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.persondata.PersonDataViewModel;
import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonDataModule_PersonDataViewModelFactory$app_cyvavanReleaseFactory implements Factory<PersonDataViewModel.Factory> {
  private final PersonDataModule module;

  private final Provider<PersonDataRepository> personDataRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public PersonDataModule_PersonDataViewModelFactory$app_cyvavanReleaseFactory(
      PersonDataModule module,
      Provider<PersonDataRepository> personDataRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.personDataRepositoryProvider = personDataRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public PersonDataViewModel.Factory get() {
    // The repository is fetched before the preferences. Because the repository provider asks the
    // API component on every call, DaggerPersonDataComponent wraps this factory in DoubleCheck so
    // that fetch happens once.
    return personDataViewModelFactory$app_cyvavanRelease(module, personDataRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static PersonDataModule_PersonDataViewModelFactory$app_cyvavanReleaseFactory create(
      PersonDataModule module,
      Provider<PersonDataRepository> personDataRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new PersonDataModule_PersonDataViewModelFactory$app_cyvavanReleaseFactory(module, personDataRepositoryProvider, userPreferencesProvider);
  }

  public static PersonDataViewModel.Factory personDataViewModelFactory$app_cyvavanRelease(
      PersonDataModule instance, PersonDataRepository personDataRepository,
      UserPreferences userPreferences) {
    // A null factory from the module throws here, so the view model binding never receives null.
    return Preconditions.checkNotNullFromProvides(instance.personDataViewModelFactory$app_cyvavanRelease(personDataRepository, userPreferences));
  }
}
