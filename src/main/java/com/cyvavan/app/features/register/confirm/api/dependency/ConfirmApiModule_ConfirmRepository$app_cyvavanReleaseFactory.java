/*
 * Supplies a ConfirmRepository by taking a ConfirmService from its provider and passing it to
 * ConfirmApiModule.confirmRepository$app_cyvavanRelease. The factory holds no cached result, so
 * each get() asks the provider and the module again. The public static method makes the same
 * module call with an already-built service and throws if the module returns null.
 */
package com.cyvavan.app.features.register.confirm.api.dependency;

import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository;
import com.cyvavan.app.features.register.confirm.api.services.ConfirmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmApiModule_ConfirmRepository$app_cyvavanReleaseFactory implements Factory<ConfirmRepository> {
  private final ConfirmApiModule module;

  private final Provider<ConfirmService> confirmServiceProvider;

  public ConfirmApiModule_ConfirmRepository$app_cyvavanReleaseFactory(ConfirmApiModule module,
      Provider<ConfirmService> confirmServiceProvider) {
    this.module = module;
    this.confirmServiceProvider = confirmServiceProvider;
  }

  @Override
  public ConfirmRepository get() {
    // When the service provider is memoized, repeated calls share one service, even though the
    // module is invoked again for each repository.
    return confirmRepository$app_cyvavanRelease(module, confirmServiceProvider.get());
  }

  public static ConfirmApiModule_ConfirmRepository$app_cyvavanReleaseFactory create(
      ConfirmApiModule module, Provider<ConfirmService> confirmServiceProvider) {
    return new ConfirmApiModule_ConfirmRepository$app_cyvavanReleaseFactory(module, confirmServiceProvider);
  }

  public static ConfirmRepository confirmRepository$app_cyvavanRelease(ConfirmApiModule instance,
      ConfirmService confirmService) {
    // A null repository from the module throws here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.confirmRepository$app_cyvavanRelease(confirmService));
  }
}
