/*
 * Turns a Retrofit into a DeleteAccountService through DeleteAccountApiModule.
 * DaggerDeleteAccountApiComponent wraps this factory in DoubleCheck, so one component ends up with
 * a single service.
 */
package com.cyvavan.app.features.deleteaccount.api.dependency;

import com.cyvavan.app.features.deleteaccount.api.services.DeleteAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds DeleteAccountService from the module and a Retrofit. Nothing is cached here, so
 * each get() calls the module again.
 */
public final class DeleteAccountApiModule_Service$app_cyvavanReleaseFactory implements Factory<DeleteAccountService> {
  private final DeleteAccountApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DeleteAccountApiModule_Service$app_cyvavanReleaseFactory(DeleteAccountApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountService get() {
    // The Retrofit is fetched from its provider on each call, before the module method runs.
    return service$app_cyvavanRelease(module, retrofitProvider.get());
  }

  public static DeleteAccountApiModule_Service$app_cyvavanReleaseFactory create(
      DeleteAccountApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountApiModule_Service$app_cyvavanReleaseFactory(module, retrofitProvider);
  }

  public static DeleteAccountService service$app_cyvavanRelease(DeleteAccountApiModule instance,
      Retrofit retrofit) {
    // A module that returns null makes this throw NullPointerException instead of handing null to
    // the provider factory that consumes the service.
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(retrofit));
  }
}
