/*
 * Adapts the module's hash method to Dagger's Factory<String> interface. get() pulls the activity
 * from the stored provider and passes it, with the module, to the static hash method, which throws
 * a NullPointerException if the module returns null.
 */
package com.cyvavan.app.features.register.confirm.dependency;

import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmRegisterModule_HashFactory implements Factory<String> {
  private final ConfirmRegisterModule module;

  private final Provider<ConfirmRegisterActivity> confirmRegisterActivityProvider;

  public ConfirmRegisterModule_HashFactory(ConfirmRegisterModule module,
      Provider<ConfirmRegisterActivity> confirmRegisterActivityProvider) {
    this.module = module;
    this.confirmRegisterActivityProvider = confirmRegisterActivityProvider;
  }

  public static ConfirmRegisterModule_HashFactory create(ConfirmRegisterModule module,
      Provider<ConfirmRegisterActivity> confirmRegisterActivityProvider) {
    return new ConfirmRegisterModule_HashFactory(module, confirmRegisterActivityProvider);
  }

  public static String hash(ConfirmRegisterModule instance,
      ConfirmRegisterActivity confirmRegisterActivity) {
    return Preconditions.checkNotNullFromProvides(instance.hash(confirmRegisterActivity));
  }

  @Override
  public String get() {
    // Nothing is cached here, so each call asks the activity provider and the module again; the
    // component gets a single hash only because it wraps this factory in DoubleCheck.
    return hash(module, confirmRegisterActivityProvider.get());
  }
}
