/*
 * Supplies a RegisterRepository by taking a RegisterService from its provider and passing it to
 * RegisterApiModule.registerRepository$app_cyvavanRelease. The factory holds no cached result, so
 * each get() asks the provider and the module again. The public static method makes the same
 * module call with an already-built service and throws if the module returns null.
 */
package com.cyvavan.app.features.register.api.dependency;

import com.cyvavan.app.features.register.api.repository.RegisterRepository;
import com.cyvavan.app.features.register.api.services.RegisterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterApiModule_RegisterRepository$app_cyvavanReleaseFactory implements Factory<RegisterRepository> {
  private final RegisterApiModule module;

  private final Provider<RegisterService> registerServiceProvider;

  public RegisterApiModule_RegisterRepository$app_cyvavanReleaseFactory(
      RegisterApiModule module, Provider<RegisterService> registerServiceProvider) {
    this.module = module;
    this.registerServiceProvider = registerServiceProvider;
  }

  @Override
  public RegisterRepository get() {
    // When the service provider is memoized, repeated calls share one service, even though the
    // module is invoked again for each repository.
    return registerRepository$app_cyvavanRelease(module, registerServiceProvider.get());
  }

  public static RegisterApiModule_RegisterRepository$app_cyvavanReleaseFactory create(
      RegisterApiModule module, Provider<RegisterService> registerServiceProvider) {
    return new RegisterApiModule_RegisterRepository$app_cyvavanReleaseFactory(module, registerServiceProvider);
  }

  public static RegisterRepository registerRepository$app_cyvavanRelease(
      RegisterApiModule instance, RegisterService registerService) {
    // A null repository from the module throws here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.registerRepository$app_cyvavanRelease(registerService));
  }
}
