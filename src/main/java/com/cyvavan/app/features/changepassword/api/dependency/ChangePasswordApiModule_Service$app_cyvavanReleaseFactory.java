/*
 * Belongs to the ChangePasswordApiComponent graph. The Retrofit it receives comes from
 * ProvideCoroutineRetrofitProvider, which reads NetworkComponent on demand, and the service it
 * produces feeds the IChangePasswordProvider factory. The static create and service methods let
 * the component, or a caller with a concrete Retrofit, reach the module method without building a
 * Provider.
 */
package com.cyvavan.app.features.changepassword.api.dependency;

import com.cyvavan.app.features.changepassword.api.service.ChangePasswordService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ChangePasswordService by handing the Retrofit to the module method.
 */
public final class ChangePasswordApiModule_Service$app_cyvavanReleaseFactory implements Factory<ChangePasswordService> {
  private final ChangePasswordApiModule module;

  /**
   * In the shown component this is an uncached bridge, so each read reaches into NetworkComponent.
   */
  private final Provider<Retrofit> coroutineRetrofitProvider;

  public ChangePasswordApiModule_Service$app_cyvavanReleaseFactory(
      ChangePasswordApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ChangePasswordService get() {
    // Retrofit is fetched on each get(). The component wraps this factory in DoubleCheck,
    // so this runs once per component.
    return service$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static ChangePasswordApiModule_Service$app_cyvavanReleaseFactory create(
      ChangePasswordApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new ChangePasswordApiModule_Service$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static ChangePasswordService service$app_cyvavanRelease(
      ChangePasswordApiModule instance, Retrofit coroutineRetrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method yields null, so
    // the wrapping DoubleCheck never caches a null service.
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(coroutineRetrofit));
  }
}
