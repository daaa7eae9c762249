/*
 * Supplies a PersonDataRepository by passing a PersonDataService, taken from the injected
 * provider, to ProfileDetailsApiModule.personDataRepository. The static personDataRepository
 * method does the module call and the null check, so it can also be used without a factory
 * instance.
 */
package com.cyvavan.app.features.profiledetails.api.dependency;

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;
import com.cyvavan.app.features.persondata.api.services.PersonDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDetailsApiModule_PersonDataRepositoryFactory implements Factory<PersonDataRepository> {
  private final ProfileDetailsApiModule module;

  private final Provider<PersonDataService> personDataServiceProvider;

  public ProfileDetailsApiModule_PersonDataRepositoryFactory(ProfileDetailsApiModule module,
      Provider<PersonDataService> personDataServiceProvider) {
    this.module = module;
    this.personDataServiceProvider = personDataServiceProvider;
  }

  @Override
  public PersonDataRepository get() {
    // No caching here: each get fetches a service and builds a new repository unless the caller
    // wraps this factory, as the API component does with DoubleCheck.
    return personDataRepository(module, personDataServiceProvider.get());
  }

  public static ProfileDetailsApiModule_PersonDataRepositoryFactory create(
      ProfileDetailsApiModule module, Provider<PersonDataService> personDataServiceProvider) {
    return new ProfileDetailsApiModule_PersonDataRepositoryFactory(module, personDataServiceProvider);
  }

  public static PersonDataRepository personDataRepository(ProfileDetailsApiModule instance,
      PersonDataService personDataService) {
    // A null return from the module method throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.personDataRepository(personDataService));
  }
}
