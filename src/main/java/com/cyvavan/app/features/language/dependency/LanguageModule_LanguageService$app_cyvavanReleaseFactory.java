package com.cyvavan.app.features.language.dependency;

import Y7.a_2;

import com.cyvavan.app.api.LanguageService;

import v7.b_2;
import v7.d_2;

import retrofit2.Retrofit;

/**
 * Creates the LanguageService from the coroutine Retrofit.
 */
public final class LanguageModule_LanguageService$app_cyvavanReleaseFactory implements b_2<LanguageService> {
  private final LanguageModule module;

  private final a_2<Retrofit> coroutineRetrofitProvider;

  public LanguageModule_LanguageService$app_cyvavanReleaseFactory(
      LanguageModule module,
      a_2<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  public static LanguageModule_LanguageService$app_cyvavanReleaseFactory create(
      LanguageModule module,
      a_2<Retrofit> coroutineRetrofitProvider) {
    return new LanguageModule_LanguageService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static LanguageService languageService$app_cyvavanRelease(LanguageModule instance,
      Retrofit coroutineRetrofit) {
    return d_2.e(instance.languageService$app_cyvavanRelease(coroutineRetrofit));
  }

  @Override
  public LanguageService get() {
    // The Retrofit value is requested again on every get. In DaggerLanguageComponent, this reaches
    // provideCoroutineRetrofit on the network component.
    return languageService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }
}
