package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import Y7.a_2;

import v7.b_2;
import v7.d_2;

/**
 * Produces the String key from user preferences. The updater factory receives this value as
 * apiKey.
 */
public final class LanguageModule_Key$app_cyvavanReleaseFactory implements b_2<String> {
  private final LanguageModule module;

  private final a_2<UserPreferences> userPreferencesProvider;

  public LanguageModule_Key$app_cyvavanReleaseFactory(
      LanguageModule module,
      a_2<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static LanguageModule_Key$app_cyvavanReleaseFactory create(
      LanguageModule module,
      a_2<UserPreferences> userPreferencesProvider) {
    return new LanguageModule_Key$app_cyvavanReleaseFactory(module, userPreferencesProvider);
  }

  public static String key$app_cyvavanRelease(LanguageModule instance,
      UserPreferences userPreferences) {
    return d_2.e(instance.key$app_cyvavanRelease(userPreferences));
  }

  @Override
  public String get() {
    // Preferences are fetched from the provider on every get, and the key is derived from whatever
    // object it returns.
    return key$app_cyvavanRelease(module, userPreferencesProvider.get());
  }
}
