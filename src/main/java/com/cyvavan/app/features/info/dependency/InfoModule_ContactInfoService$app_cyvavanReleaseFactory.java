package com.cyvavan.app.features.info.dependency;

import javax.inject.Provider;

import com.cyvavan.app.features.info.api.ContactInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds the service through the module from the Retrofit supplied by coroutineRetrofitProvider. Each
 * get() asks that provider again.
 */
public final class InfoModule_ContactInfoService$app_cyvavanReleaseFactory implements Factory<ContactInfoService> {
  private final InfoModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public InfoModule_ContactInfoService$app_cyvavanReleaseFactory(InfoModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ContactInfoService get() {
    return contactInfoService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static InfoModule_ContactInfoService$app_cyvavanReleaseFactory create(InfoModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    return new InfoModule_ContactInfoService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  /**
   * Lets a caller that already holds the Retrofit instance skip the provider. The module's result goes
   * through checkNotNullFromProvides.
   */
  public static ContactInfoService contactInfoService$app_cyvavanRelease(InfoModule instance,
      Retrofit coroutineRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.contactInfoService$app_cyvavanRelease(coroutineRetrofit));
  }
}
