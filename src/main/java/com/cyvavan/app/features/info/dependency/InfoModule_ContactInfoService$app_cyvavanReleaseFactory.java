package com.cyvavan.app.features.info.dependency;

import Y7.a_2;

import com.cyvavan.app.features.info.api.ContactInfoService;

import v7.b_2;
import v7.d_2;

import xa.G_2;

/**
 * Builds the service through the module from the G_2 supplied by coroutineRetrofitProvider. Each
 * get() asks that provider again.
 */
public final class InfoModule_ContactInfoService$app_cyvavanReleaseFactory implements b_2<ContactInfoService> {
  private final InfoModule module;

  private final a_2<G_2> coroutineRetrofitProvider;

  public InfoModule_ContactInfoService$app_cyvavanReleaseFactory(InfoModule module,
      a_2<G_2> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ContactInfoService get() {
    return contactInfoService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static InfoModule_ContactInfoService$app_cyvavanReleaseFactory create(InfoModule module,
      a_2<G_2> coroutineRetrofitProvider) {
    return new InfoModule_ContactInfoService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  /**
   * Lets a caller that already holds the G_2 instance skip the provider. The module's result goes
   * through d_2.e.
   */
  public static ContactInfoService contactInfoService$app_cyvavanRelease(InfoModule instance,
      G_2 coroutineRetrofit) {
    return d_2.e(instance.contactInfoService$app_cyvavanRelease(coroutineRetrofit));
  }
}
