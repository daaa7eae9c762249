package com.cyvavan.app.features.language.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;

import v7.b_2;
import v7.d_2;

/**
 * Supplies the ItemDecorationManager. It takes no dependencies beyond the module.
 */
public final class LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory implements b_2<ItemDecorationManager> {
  private final LanguageModule module;

  public LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory(
      LanguageModule module) {
    this.module = module;
  }

  public static LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory create(
      LanguageModule module) {
    return new LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory(module);
  }

  /**
   * Static form, usable without a factory instance. The module's return value passes through d_2.e
   * before it is handed out.
   */
  public static ItemDecorationManager itemDecorationManager$app_cyvavanRelease(
      LanguageModule instance) {
    return d_2.e(instance.itemDecorationManager$app_cyvavanRelease());
  }

  @Override
  public ItemDecorationManager get() {
    return itemDecorationManager$app_cyvavanRelease(module);
  }
}
