package com.cyvavan.app.features.changepassword.api.dependency;

import com.cyvavan.app.features.changepassword.api.service.ChangePasswordService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import remote.CoroutineRetrofit;

/**
 * Supplies ChangePasswordService by handing the CoroutineRetrofit to the module method.
 */
public final class ChangePasswordApiModule_Service$app_cyvavanReleaseFactory implements Factory<ChangePasswordService> {
  private final ChangePasswordApiModule module;

  private final Provider<CoroutineRetrofit> coroutineRetrofitProvider;

  public ChangePasswordApiModule_Service$app_cyvavanReleaseFactory(
      ChangePasswordApiModule module, Provider<CoroutineRetrofit> coroutineRetrofitProvider) {
    this.module = module;
    this.coroutineRetrofitProvider = coroutineRetrofitProvider;
  }

  @Override
  public ChangePasswordService get() {
    // CoroutineRetrofit is fetched on each get(). The component wraps this factory in DoubleCheck,
    // so this runs once per component.
    return service$app_cyvavanRelease(module, coroutineRetrofitProvider.get());
  }

  public static ChangePasswordApiModule_Service$app_cyvavanReleaseFactory create(
      ChangePasswordApiModule module, Provider<CoroutineRetrofit> coroutineRetrofitProvider) {
    return new ChangePasswordApiModule_Service$app_cyvavanReleaseFactory(module, coroutineRetrofitProvider);
  }

  public static ChangePasswordService service$app_cyvavanRelease(
      ChangePasswordApiModule instance, CoroutineRetrofit coroutineRetrofit) {
    // A null from the module method throws immediately.
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(coroutineRetrofit));
  }
}
