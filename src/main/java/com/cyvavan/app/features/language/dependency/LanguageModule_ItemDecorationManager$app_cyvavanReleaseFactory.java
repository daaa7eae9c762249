/*
 * Supplies the ItemDecorationManager binding from the module, with no input besides the module
 * itself.
 */
package com.cyvavan.app.features.language.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory implements Factory<ItemDecorationManager> {
  private final LanguageModule module;

  public LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory(
      LanguageModule module) {
    this.module = module;
  }

  /**
   * create and the public constructor do the same thing, and neither calls the module.
   */
  public static LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory create(
      LanguageModule module) {
    return new LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory(module);
  }

  /**
   * Static form, usable without a factory instance. The module's return value passes through
   * checkNotNullFromProvides before it is handed out.
   */
  public static ItemDecorationManager itemDecorationManager$app_cyvavanRelease(
      LanguageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.itemDecorationManager$app_cyvavanRelease());
  }

  @Override
  public ItemDecorationManager get() {
    // Each call builds anew through the module; sharing comes only from a DoubleCheck wrapper
    // around this factory, as the component uses.
    return itemDecorationManager$app_cyvavanRelease(module);
  }
}
