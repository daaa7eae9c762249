/*
 * Supplies a PersonDataService by passing a Retrofit instance, taken from the injected provider,
 * to ProfileDetailsApiModule.personDataService. The static method does the module call and the
 * null check, so it works without a factory instance.
 */
package com.cyvavan.app.features.profiledetails.api.dependency;

import com.cyvavan.app.features.persondata.api.services.PersonDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileDetailsApiModule_PersonDataServiceFactory implements Factory<PersonDataService> {
  private final ProfileDetailsApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public ProfileDetailsApiModule_PersonDataServiceFactory(ProfileDetailsApiModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public PersonDataService get() {
    // Each get fetches Retrofit and asks the module again; any reuse comes from a DoubleCheck
    // wrapper around this factory.
    return personDataService(module, coroutineRetrofitProvider.get());
  }

  public static ProfileDetailsApiModule_PersonDataServiceFactory create(
      ProfileDetailsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new ProfileDetailsApiModule_PersonDataServiceFactory(module, coroutineRetrofitProvider);
  }

  public static PersonDataService personDataService(ProfileDetailsApiModule instance,
      Retrofit coroutineRetrofit) {
    // A null service from the module throws here rather than reaching the repository.
    return Preconditions.checkNotNullFromProvides(instance.personDataService(coroutineRetrofit));
  }
}
