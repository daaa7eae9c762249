/*
 * Supplies a ProfileDetailsService by passing a Retrofit instance from the injected provider to
 * ProfileDetailsApiModule.service$app_cyvavanRelease. The static method does the module call and
 * the null check, so it can be used without a factory instance.
 */
package com.cyvavan.app.features.profiledetails.api.dependency;

import com.cyvavan.app.features.profiledetails.api.service.ProfileDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileDetailsApiModule_Service$app_cyvavanReleaseFactory implements Factory<ProfileDetailsService> {
  private final ProfileDetailsApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public ProfileDetailsApiModule_Service$app_cyvavanReleaseFactory(
      ProfileDetailsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ProfileDetailsService get() {
    // Fetches Retrofit and calls the module on every get; the API component wraps this in
    // DoubleCheck so it runs once per component.
    return service$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static ProfileDetailsApiModule_Service$app_cyvavanReleaseFactory create(
      ProfileDetailsApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new ProfileDetailsApiModule_Service$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static ProfileDetailsService service$app_cyvavanRelease(ProfileDetailsApiModule instance,
      Retrofit coroutineRetrofit) {
    // A null service from the module throws here instead of being cached or injected.
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(coroutineRetrofit));
  }
}
