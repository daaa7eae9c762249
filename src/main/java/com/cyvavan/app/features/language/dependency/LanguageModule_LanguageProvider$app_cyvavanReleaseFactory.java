package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import Y7.a_2;

import com.cyvavan.app.features.language.api.LanguageProvider;

import java.util.List;

import v7.b_2;
import v7.d_2;

/**
 * Builds the LanguageProvider from the list of language codes and the user preferences.
 */
public final class LanguageModule_LanguageProvider$app_cyvavanReleaseFactory implements b_2<LanguageProvider> {
  private final LanguageModule module;

  private final a_2<List<String>> codesProvider;

  private final a_2<UserPreferences> userPreferencesProvider;

  public LanguageModule_LanguageProvider$app_cyvavanReleaseFactory(
      LanguageModule module,
      a_2<List<String>> codesProvider,
      a_2<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.codesProvider = codesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static LanguageModule_LanguageProvider$app_cyvavanReleaseFactory create(
      LanguageModule module,
      a_2<List<String>> codesProvider,
      a_2<UserPreferences> userPreferencesProvider) {
    return new LanguageModule_LanguageProvider$app_cyvavanReleaseFactory(module, codesProvider, userPreferencesProvider);
  }

  /**
   * Static form that takes both values directly. The module's result passes through d_2.e.
   */
  public static LanguageProvider languageProvider$app_cyvavanRelease(LanguageModule instance,
      List<String> codes, UserPreferences userPreferences) {
    return d_2.e(instance.languageProvider$app_cyvavanRelease(codes, userPreferences));
  }

  @Override
  public LanguageProvider get() {
    // Codes are fetched before preferences, which matches the parameter order of the module
    // method.
    return languageProvider$app_cyvavanRelease(module, codesProvider.get(), userPreferencesProvider.get());
  }
}
