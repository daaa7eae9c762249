package com.cyvavan.app.features.language.dependency;

import Y7.a_2;

import com.cyvavan.app.features.language.LanguageViewModel;
import com.cyvavan.app.features.language.api.LanguageProvider;
import com.cyvavan.app.features.language.api.LanguageUpdater;

import v7.b_2;
import v7.d_2;

/**
 * Builds LanguageViewModel.Factory from a LanguageProvider and a LanguageUpdater, both taken from
 * providers.
 */
public final class LanguageModule_Factory$app_cyvavanReleaseFactory implements b_2<LanguageViewModel.Factory> {
  private final LanguageModule module;

  private final a_2<LanguageProvider> languageProvider;

  private final a_2<LanguageUpdater> languageUpdaterProvider;

  public LanguageModule_Factory$app_cyvavanReleaseFactory(
      LanguageModule module,
      a_2<LanguageProvider> languageProvider,
      a_2<LanguageUpdater> languageUpdaterProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.languageUpdaterProvider = languageUpdaterProvider;
  }

  public static LanguageModule_Factory$app_cyvavanReleaseFactory create(
      LanguageModule module,
      a_2<LanguageProvider> languageProvider,
      a_2<LanguageUpdater> languageUpdaterProvider) {
    return new LanguageModule_Factory$app_cyvavanReleaseFactory(module, languageProvider, languageUpdaterProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. The module's result passes
   * through d_2.e.
   */
  public static LanguageViewModel.Factory factory$app_cyvavanRelease(
      LanguageModule instance,
      LanguageProvider languageProvider,
      LanguageUpdater languageUpdater) {
    return d_2.e(instance.factory$app_cyvavanRelease(languageProvider, languageUpdater));
  }

  @Override
  public LanguageViewModel.Factory get() {
    // Both providers are queried on every get, the language provider first and then the updater.
    return factory$app_cyvavanRelease(module, languageProvider.get(), languageUpdaterProvider.get());
  }
}
