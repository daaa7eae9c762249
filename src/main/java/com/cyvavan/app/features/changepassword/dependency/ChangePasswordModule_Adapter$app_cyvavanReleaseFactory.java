/*
 * Supplies the ChangePasswordAdapter by calling ChangePasswordModule's adapter method, with no
 * inputs besides the module. DaggerChangePasswordComponent wraps it in DoubleCheck, so one adapter
 * is made per component, on first injection.
 */
package com.cyvavan.app.features.changepassword.dependency;

import com.cyvavan.app.features.changepassword.list.ChangePasswordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordModule_Adapter$app_cyvavanReleaseFactory implements Factory<ChangePasswordAdapter> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_Adapter$app_cyvavanReleaseFactory(ChangePasswordModule module) {
    this.module = module;
  }

  @Override
  public ChangePasswordAdapter get() {
    return adapter$app_cyvavanRelease(module);
  }

  public static ChangePasswordModule_Adapter$app_cyvavanReleaseFactory create(
      ChangePasswordModule module) {
    return new ChangePasswordModule_Adapter$app_cyvavanReleaseFactory(module);
  }

  public static ChangePasswordAdapter adapter$app_cyvavanRelease(ChangePasswordModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.adapter$app_cyvavanRelease());
  }
}
