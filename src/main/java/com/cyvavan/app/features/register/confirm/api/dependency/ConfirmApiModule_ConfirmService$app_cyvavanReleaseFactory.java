/*
 * Supplies a ConfirmService by taking a Retrofit from its provider and passing it to
 * ConfirmApiModule.confirmService$app_cyvavanRelease. The create method only stores the module and
 * the provider, so the Retrofit is not requested until get() runs, and each get() repeats both the
 * request and the module call.
 */
package com.cyvavan.app.features.register.confirm.api.dependency;

import com.cyvavan.app.features.register.confirm.api.services.ConfirmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfirmApiModule_ConfirmService$app_cyvavanReleaseFactory implements Factory<ConfirmService> {
  private final ConfirmApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public ConfirmApiModule_ConfirmService$app_cyvavanReleaseFactory(ConfirmApiModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ConfirmService get() {
    // No instance is kept here, so reuse of a single service depends on the DoubleCheck wrapper
    // applied by the component.
    return confirmService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static ConfirmApiModule_ConfirmService$app_cyvavanReleaseFactory create(
      ConfirmApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new ConfirmApiModule_ConfirmService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static ConfirmService confirmService$app_cyvavanRelease(ConfirmApiModule instance,
      Retrofit coroutineRetrofit) {
    // If the module method returns null, this throws instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.confirmService$app_cyvavanRelease(coroutineRetrofit));
  }
}
