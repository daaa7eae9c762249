package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import Y7.a_2;

import com.cyvavan.app.api.LanguageService;
import com.cyvavan.app.features.language.api.LanguageUpdater;

import v7.b_2;
import v7.d_2;

/**
 * Builds the LanguageUpdater from three dependencies: the language service, the user preferences
 * and the key string, which arrives here as apiKey.
 */
public final class LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory implements b_2<LanguageUpdater> {
  private final LanguageModule module;

  private final a_2<LanguageService> languageServiceProvider;

  private final a_2<UserPreferences> userPreferencesProvider;

  private final a_2<String> keyProvider;

  public LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory(
      LanguageModule module,
      a_2<LanguageService> languageServiceProvider,
      a_2<UserPreferences> userPreferencesProvider,
      a_2<String> keyProvider) {
    this.module = module;
    this.languageServiceProvider = languageServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.keyProvider = keyProvider;
  }

  public static LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory create(
      LanguageModule module,
      a_2<LanguageService> languageServiceProvider,
      a_2<UserPreferences> userPreferencesProvider,
      a_2<String> keyProvider) {
    return new LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory(module, languageServiceProvider, userPreferencesProvider, keyProvider);
  }

  /**
   * Static form for callers that already hold all three values. Arguments must follow the module
   * method's order: service, preferences, key.
   */
  public static LanguageUpdater languageUpdater$app_cyvavanRelease(LanguageModule instance,
      LanguageService languageService, UserPreferences userPreferences, String apiKey) {
    return d_2.e(instance.languageUpdater$app_cyvavanRelease(languageService, userPreferences, apiKey));
  }

  @Override
  public LanguageUpdater get() {
    // All three providers are queried on every get, in the order service, preferences, key.
    return languageUpdater$app_cyvavanRelease(module, languageServiceProvider.get(), userPreferencesProvider.get(), keyProvider.get());
  }
}
