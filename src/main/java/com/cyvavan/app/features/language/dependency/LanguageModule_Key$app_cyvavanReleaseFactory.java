/*
 * Supplies a String binding that the module derives from UserPreferences. The preferences are
 * fetched from their provider on every get rather than held, so the module sees whatever instance
 * the provider returns at that moment.
 */
package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageModule_Key$app_cyvavanReleaseFactory implements Factory<String> {
  private final LanguageModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  public LanguageModule_Key$app_cyvavanReleaseFactory(
      LanguageModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static LanguageModule_Key$app_cyvavanReleaseFactory create(
      LanguageModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    return new LanguageModule_Key$app_cyvavanReleaseFactory(module, userPreferencesProvider);
  }

  public static String key$app_cyvavanRelease(LanguageModule instance,
      UserPreferences userPreferences) {
    // A null from the module fails here rather than reaching the language updater, which takes
    // this value as its apiKey.
    return Preconditions.checkNotNullFromProvides(instance.key$app_cyvavanRelease(userPreferences));
  }

  @Override
  public String get() {
    return key$app_cyvavanRelease(module, userPreferencesProvider.get());
  }
}
