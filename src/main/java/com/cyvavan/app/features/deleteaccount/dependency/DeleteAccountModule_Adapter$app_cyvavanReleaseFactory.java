/*
 * Supplies the DeleteAccountAdapter by asking DeleteAccountModule, with no other inputs. get()
 * calls the module each time, so the DoubleCheck wrapper in DaggerDeleteAccountComponent is what
 * keeps it to one adapter per component.
 */
package com.cyvavan.app.features.deleteaccount.dependency;

import com.cyvavan.app.features.deleteaccount.list.DeleteAccountAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountModule_Adapter$app_cyvavanReleaseFactory implements Factory<DeleteAccountAdapter> {
  private final DeleteAccountModule module;

  public DeleteAccountModule_Adapter$app_cyvavanReleaseFactory(DeleteAccountModule module) {
    this.module = module;
  }

  @Override
  public DeleteAccountAdapter get() {
    return adapter$app_cyvavanRelease(module);
  }

  public static DeleteAccountModule_Adapter$app_cyvavanReleaseFactory create(
      DeleteAccountModule module) {
    return new DeleteAccountModule_Adapter$app_cyvavanReleaseFactory(module);
  }

  public static DeleteAccountAdapter adapter$app_cyvavanRelease(DeleteAccountModule instance) {
    // A null adapter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.adapter$app_cyvavanRelease());
  }
}
