/*
 * Supplies a RatingService by taking a Retrofit from its provider and passing it to
 * RatingModule.service$app_cyvavanRelease. The create method only stores the module and the
 * provider, so no Retrofit is requested until get() runs.
 */
package com.cyvavan.app.features.rating.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RatingModule_Service$app_cyvavanReleaseFactory implements Factory<RatingService> {
  private final RatingModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public RatingModule_Service$app_cyvavanReleaseFactory(RatingModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public RatingService get() {
    // Each call requests a Retrofit again and invokes the module again, and no instance is cached
    // here.
    return service$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static RatingModule_Service$app_cyvavanReleaseFactory create(RatingModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    return new RatingModule_Service$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static RatingService service$app_cyvavanRelease(RatingModule instance,
      Retrofit coroutineRetrofit) {
    // A null return from the module method throws here instead of being handed back.
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(coroutineRetrofit));
  }
}
