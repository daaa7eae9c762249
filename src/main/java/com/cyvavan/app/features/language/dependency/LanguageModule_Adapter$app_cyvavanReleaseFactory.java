/*
 * Wraps the module's adapter binding as a Factory that holds only the module and builds nothing
 * until asked.
 */
package com.cyvavan.app.features.language.dependency;

import com.cyvavan.app.features.language.list.LanguageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LanguageAdapter from the module. Each get calls the module method again and passes
 * its result through checkNotNullFromProvides.
 */
public final class LanguageModule_Adapter$app_cyvavanReleaseFactory implements Factory<LanguageAdapter> {
  private final LanguageModule module;

  public LanguageModule_Adapter$app_cyvavanReleaseFactory(LanguageModule module) {
    this.module = module;
  }

  /**
   * Static form for callers with a module at hand; get delegates here, so both paths share the
   * same null check.
   */
  public static LanguageAdapter adapter$app_cyvavanRelease(LanguageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.adapter$app_cyvavanRelease());
  }

  public static LanguageModule_Adapter$app_cyvavanReleaseFactory create(
      LanguageModule module) {
    return new LanguageModule_Adapter$app_cyvavanReleaseFactory(module);
  }

  @Override
  public LanguageAdapter get() {
    // No caching at this level; the component adds it by wrapping this factory in DoubleCheck.
    return adapter$app_cyvavanRelease(module);
  }
}
