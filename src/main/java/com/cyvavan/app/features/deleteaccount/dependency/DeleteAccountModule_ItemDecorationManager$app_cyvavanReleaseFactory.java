/*
 * Supplies the ItemDecorationManager from DeleteAccountModule with no other inputs. get() calls
 * the module each time, so the DoubleCheck wrapper in DaggerDeleteAccountComponent is what makes
 * the manager shared per component.
 */
package com.cyvavan.app.features.deleteaccount.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountModule_ItemDecorationManager$app_cyvavanReleaseFactory implements Factory<ItemDecorationManager> {
  private final DeleteAccountModule module;

  public DeleteAccountModule_ItemDecorationManager$app_cyvavanReleaseFactory(
      DeleteAccountModule module) {
    this.module = module;
  }

  @Override
  public ItemDecorationManager get() {
    return itemDecorationManager$app_cyvavanRelease(module);
  }

  public static DeleteAccountModule_ItemDecorationManager$app_cyvavanReleaseFactory create(
      DeleteAccountModule module) {
    return new DeleteAccountModule_ItemDecorationManager$app_cyvavanReleaseFactory(module);
  }

  public static ItemDecorationManager itemDecorationManager$app_cyvavanRelease(
      DeleteAccountModule instance) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.itemDecorationManager$app_cyvavanRelease());
  }
}
