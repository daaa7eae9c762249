/*
 * Supplies the ItemDecorationManager that the activity receives, calling ChangePasswordModule's
 * method with no other inputs. DaggerChangePasswordComponent wraps it in DoubleCheck, so every
 * injection through one component receives the same manager, and each new component makes its own.
 */
package com.cyvavan.app.features.changepassword.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordModule_ItemDecorationManager$app_cyvavanReleaseFactory implements Factory<ItemDecorationManager> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_ItemDecorationManager$app_cyvavanReleaseFactory(
      ChangePasswordModule module) {
    this.module = module;
  }

  @Override
  public ItemDecorationManager get() {
    return itemDecorationManager$app_cyvavanRelease(module);
  }

  public static ChangePasswordModule_ItemDecorationManager$app_cyvavanReleaseFactory create(
      ChangePasswordModule module) {
    return new ChangePasswordModule_ItemDecorationManager$app_cyvavanReleaseFactory(module);
  }

  public static ItemDecorationManager itemDecorationManager$app_cyvavanRelease(
      ChangePasswordModule instance) {
    // Throws NullPointerException instead of passing on a null from the module.
    return Preconditions.checkNotNullFromProvides(instance.itemDecorationManager$app_cyvavanRelease());
  }
}
