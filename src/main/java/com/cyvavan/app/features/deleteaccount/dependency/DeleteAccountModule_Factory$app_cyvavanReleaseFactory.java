/*
 * Produces a DeleteAccountViewModel.Factory by giving an IDeleteAccountProvider to
 * DeleteAccountModule. get() resolves the provider and calls the module on every call.
 * DaggerDeleteAccountComponent caches the result with DoubleCheck and feeds it to the view model
 * factory.
 */
package com.cyvavan.app.features.deleteaccount.dependency;

import com.cyvavan.app.features.deleteaccount.DeleteAccountViewModel;
import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAccountModule_Factory$app_cyvavanReleaseFactory implements Factory<DeleteAccountViewModel.Factory> {
  private final DeleteAccountModule module;

  private final Provider<IDeleteAccountProvider> providerProvider;

  public DeleteAccountModule_Factory$app_cyvavanReleaseFactory(DeleteAccountModule module,
      Provider<IDeleteAccountProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DeleteAccountViewModel.Factory get() {
    // Each call asks providerProvider again, which in DaggerDeleteAccountComponent reaches the API
    // component's getProvider.
    return factory$app_cyvavanRelease(module, providerProvider.get());
  }

  public static DeleteAccountModule_Factory$app_cyvavanReleaseFactory create(
      DeleteAccountModule module, Provider<IDeleteAccountProvider> providerProvider) {
    return new DeleteAccountModule_Factory$app_cyvavanReleaseFactory(module, providerProvider);
  }

  public static DeleteAccountViewModel.Factory factory$app_cyvavanRelease(
      DeleteAccountModule instance, IDeleteAccountProvider provider) {
    // A null factory from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(provider));
  }
}
