/*
 * Produces a PersonDataRepository by handing a PersonDataService to the module's
 * personDataRepository$app_cyvavanRelease method and rejecting a null result.
 */
package com.cyvavan.app.features.persondata.api.dependency;

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;
import com.cyvavan.app.features.persondata.api.services.PersonDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonApiModule_PersonDataRepository$app_cyvavanReleaseFactory implements Factory<PersonDataRepository> {
  private final PersonApiModule module;

  private final Provider<PersonDataService> personDataServiceProvider;

  public PersonApiModule_PersonDataRepository$app_cyvavanReleaseFactory(PersonApiModule module,
      Provider<PersonDataService> personDataServiceProvider) {
    this.module = module;
    this.personDataServiceProvider = personDataServiceProvider;
  }

  @Override
  public PersonDataRepository get() {
    // The service is pulled from its provider at each get, so any caching comes from that
    // provider; DaggerPersonApiComponent passes a DoubleCheck-wrapped one.
    return personDataRepository$app_cyvavanRelease(module, personDataServiceProvider.get());
  }

  public static PersonApiModule_PersonDataRepository$app_cyvavanReleaseFactory create(
      PersonApiModule module, Provider<PersonDataService> personDataServiceProvider) {
    return new PersonApiModule_PersonDataRepository$app_cyvavanReleaseFactory(module, personDataServiceProvider);
  }

  public static PersonDataRepository personDataRepository$app_cyvavanRelease(PersonApiModule instance,
      PersonDataService personDataService) {
    // The static form lets a caller that already has a service skip the provider; a null
    // repository from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.personDataRepository$app_cyvavanRelease(personDataService));
  }
}
