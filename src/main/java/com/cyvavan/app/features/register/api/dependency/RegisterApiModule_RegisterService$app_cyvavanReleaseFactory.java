/*
 * Supplies a RegisterService by taking a Retrofit from its provider and passing it to
 * RegisterApiModule.registerService$app_cyvavanRelease. The create method only stores the module
 * and the provider, so the Retrofit is not requested until get() runs, and each get() repeats both
 * the request and the module call.
 */
package com.cyvavan.app.features.register.api.dependency;

import com.cyvavan.app.features.register.api.services.RegisterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterApiModule_RegisterService$app_cyvavanReleaseFactory implements Factory<RegisterService> {
  private final RegisterApiModule module;

  private final Provider<Retrofit> coroutineRetrofitProvider;

  public RegisterApiModule_RegisterService$app_cyvavanReleaseFactory(RegisterApiModule module,
      Provider<Retrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public RegisterService get() {
    // No instance is kept here, so reuse of a single service depends on the DoubleCheck wrapper
    // applied by the component.
    return registerService$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static RegisterApiModule_RegisterService$app_cyvavanReleaseFactory create(
      RegisterApiModule module, Provider<Retrofit> coroutineRetrofitProvider) {
    return new RegisterApiModule_RegisterService$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static RegisterService registerService$app_cyvavanRelease(RegisterApiModule instance,
      Retrofit coroutineRetrofit) {
    // If the module method returns null, this throws instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.registerService$app_cyvavanRelease(coroutineRetrofit));
  }
}
