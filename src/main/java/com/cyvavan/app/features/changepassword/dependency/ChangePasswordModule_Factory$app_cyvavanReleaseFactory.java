/*
 * Produces ChangePasswordViewModel.Factory from ChangePasswordModule, given an
 * IChangePasswordProvider drawn from the API component. It links the API graph to view model
 * creation: DaggerChangePasswordComponent feeds it GetChangePasswordProcessProvider and caches its
 * result, and the cached factory is then handed to the view model factory class.
 */
package com.cyvavan.app.features.changepassword.dependency;

import com.cyvavan.app.features.changepassword.ChangePasswordViewModel;
import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordModule_Factory$app_cyvavanReleaseFactory implements Factory<ChangePasswordViewModel.Factory> {
  private final ChangePasswordModule module;

  private final Provider<IChangePasswordProvider> providerProvider;

  public ChangePasswordModule_Factory$app_cyvavanReleaseFactory(ChangePasswordModule module,
      Provider<IChangePasswordProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ChangePasswordViewModel.Factory get() {
    // The API component is asked for its provider only on this call, so nothing in the API graph
    // is built while the component is being set up.
    return factory$app_cyvavanRelease(module, providerProvider.get());
  }

  public static ChangePasswordModule_Factory$app_cyvavanReleaseFactory create(
      ChangePasswordModule module, Provider<IChangePasswordProvider> providerProvider) {
    return new ChangePasswordModule_Factory$app_cyvavanReleaseFactory(module, providerProvider);
  }

  public static ChangePasswordViewModel.Factory factory$app_cyvavanRelease(
      ChangePasswordModule instance, IChangePasswordProvider provider) {
    // A null factory from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(provider));
  }
}
