/*
 * Supplies the LanguageViewModel.Factory binding. It keeps the module plus providers for a
 * LanguageProvider and a LanguageUpdater, and on each get asks both providers for their current
 * values and hands them to the module method through the static form. Nothing is resolved at
 * construction, so creating this factory never starts the updater's own chain.
 */
package com.cyvavan.app.features.language.dependency;

import javax.inject.Provider;

import com.cyvavan.app.features.language.LanguageViewModel;
import com.cyvavan.app.features.language.api.LanguageProvider;
import com.cyvavan.app.features.language.api.LanguageUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageModule_Factory$app_cyvavanReleaseFactory implements Factory<LanguageViewModel.Factory> {
  private final LanguageModule module;

  /**
   * Not read until get; in the component it returns the cached LanguageProvider.
   */
  private final Provider<LanguageProvider> languageProvider;

  private final Provider<LanguageUpdater> languageUpdaterProvider;

  public LanguageModule_Factory$app_cyvavanReleaseFactory(
      LanguageModule module,
      Provider<LanguageProvider> languageProvider,
      Provider<LanguageUpdater> languageUpdaterProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.languageUpdaterProvider = languageUpdaterProvider;
  }

  public static LanguageModule_Factory$app_cyvavanReleaseFactory create(
      LanguageModule module,
      Provider<LanguageProvider> languageProvider,
      Provider<LanguageUpdater> languageUpdaterProvider) {
    return new LanguageModule_Factory$app_cyvavanReleaseFactory(module, languageProvider, languageUpdaterProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. The module's result passes
   * through checkNotNullFromProvides.
   */
  public static LanguageViewModel.Factory factory$app_cyvavanRelease(
      LanguageModule instance,
      LanguageProvider languageProvider,
      LanguageUpdater languageUpdater) {
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(languageProvider, languageUpdater));
  }

  @Override
  public LanguageViewModel.Factory get() {
    // The language provider is fetched before the updater, and the updater's first get may in turn
    // fetch the service, Retrofit and key.
    return factory$app_cyvavanRelease(module, languageProvider.get(), languageUpdaterProvider.get());
  }
}
