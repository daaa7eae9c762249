package com.cyvavan.app.features.info.dependency;

import Y7.a_2;

import com.cyvavan.app.features.info.api.ContactInfoService;

import v7.b_2;
import v7.d_2;

import retrofit2.Retrofit;

/**
 * Builds the service through the module from the Retrofit supplied by coroutineRetrofitProvider. Each
 * get() asks that provider again.
 */
public final class InfoModule_ContactInfoService$app_cyvavanReleaseFactory implements b_2<ContactInfoService> {
  private final InfoModule module;

  private final a_2<Retrofit> coroutineRetrofitProvider;

  public InfoModule_ContactInfoService$app_cyvavanReleaseFactory(InfoModule module,
      a_2<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ContactInfoService get() {
    return contactInfoService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static InfoModule_ContactInfoService$app_cyvavanReleaseFactory create(InfoModule module,
      a_2<Retrofit> coroutineRetrofitProvider) {
    return new InfoModule_ContactInfoService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  /**
   * Lets a caller that already holds the Retrofit instance skip the provider. The module's result goes
   * through d_2.e.
   */
  public static ContactInfoService contactInfoService$app_cyvavanRelease(InfoModule instance,
      Retrofit coroutineRetrofit) {
    return d_2.e(instance.contactInfoService$app_cyvavanRelease(coroutineRetrofit));
  }
}
