package com.cyvavan.app.features.register.confirm.dependency;

import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity;

import v7.b_2;
import v7.d_2;

/**
 * Supplies the String from ConfirmRegisterModule.hash for the current activity. The component
 * feeds this value into the confirm view-model factory.
 */
public final class ConfirmRegisterModule_HashFactory implements b_2<String> {
  private final ConfirmRegisterModule module;

  private final Y7.a_2<ConfirmRegisterActivity> confirmRegisterActivityProvider;

  public ConfirmRegisterModule_HashFactory(ConfirmRegisterModule module,
      Y7.a_2<ConfirmRegisterActivity> confirmRegisterActivityProvider) {
    this.module = module;
    this.confirmRegisterActivityProvider = confirmRegisterActivityProvider;
  }

  public static ConfirmRegisterModule_HashFactory create(ConfirmRegisterModule module,
      Y7.a_2<ConfirmRegisterActivity> confirmRegisterActivityProvider) {
    return new ConfirmRegisterModule_HashFactory(module, confirmRegisterActivityProvider);
  }

  public static String hash(ConfirmRegisterModule instance,
      ConfirmRegisterActivity confirmRegisterActivity) {
    return d_2.e(instance.hash(confirmRegisterActivity));
  }

  @Override
  public String get() {
    // Nothing is kept here. Each call asks the provider for the activity and runs the module
    // method again.
    return hash(module, confirmRegisterActivityProvider.get());
  }
}
