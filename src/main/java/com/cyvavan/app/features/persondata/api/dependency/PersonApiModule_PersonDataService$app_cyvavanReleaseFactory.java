/*
 * Links the module to DaggerPersonApiComponent for the PersonDataService binding, in the same
 * shape as the repository factory beside it. create stores the module and a Retrofit provider, and
 * the static method checks what the module returns.
 */
package com.cyvavan.app.features.persondata.api.dependency;

import com.cyvavan.app.features.persondata.api.services.PersonDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds PersonDataService by handing the module a Retrofit that is obtained from the provider when get
 * runs.
 */
public final class PersonApiModule_PersonDataService$app_cyvavanReleaseFactory implements Factory<PersonDataService> {
  private final PersonApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public PersonApiModule_PersonDataService$app_cyvavanReleaseFactory(PersonApiModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public PersonDataService get() {
    // Nothing is cached here: each get asks for Retrofit again and calls the module again, and
    // DaggerPersonApiComponent wraps this factory in DoubleCheck to keep one service.
    return personDataService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static PersonApiModule_PersonDataService$app_cyvavanReleaseFactory create(
      PersonApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new PersonApiModule_PersonDataService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static PersonDataService personDataService$app_cyvavanRelease(PersonApiModule instance,
      Retrofit coroutineRetrofit) {
    // A null service from the module ends in an exception instead of reaching the repository
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.personDataService$app_cyvavanRelease(coroutineRetrofit));
  }
}
