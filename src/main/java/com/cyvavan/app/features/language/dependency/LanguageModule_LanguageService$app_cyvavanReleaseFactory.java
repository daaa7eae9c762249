/*
 * Holds the module and a Retrofit provider, and reads that provider only inside get, so building
 * the factory does not touch NetworkComponent.
 */
package com.cyvavan.app.features.language.dependency;

import javax.inject.Provider;

import com.cyvavan.app.api.LanguageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Creates the LanguageService from the coroutine Retrofit.
 */
public final class LanguageModule_LanguageService$app_cyvavanReleaseFactory implements Factory<LanguageService> {
  private final LanguageModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public LanguageModule_LanguageService$app_cyvavanReleaseFactory(
      LanguageModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  public static LanguageModule_LanguageService$app_cyvavanReleaseFactory create(
      LanguageModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    return new LanguageModule_LanguageService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  /**
   * Static form for callers already holding a Retrofit; a null module result is rejected by
   * checkNotNullFromProvides.
   */
  public static LanguageService languageService$app_cyvavanRelease(LanguageModule instance,
      Retrofit coroutineRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.languageService$app_cyvavanRelease(coroutineRetrofit));
  }

  @Override
  public LanguageService get() {
    // Every call fetches Retrofit again; in the component the DoubleCheck wrapper means this runs
    // once.
    return languageService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }
}
