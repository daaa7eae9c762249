/*
 * Supplies a LanguageProvider that SettingsModule builds from the list of language codes and the
 * user preferences. get reads both providers and forwards them to the static method, which calls
 * the module and rejects a null result.
 */
package com.cyvavan.app.features.settings.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.language.api.LanguageProvider;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsModule_LanguageProvider$app_cyvavanReleaseFactory implements Factory<LanguageProvider> {
  private final SettingsModule module;

  private final Provider<List<String>> codesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SettingsModule_LanguageProvider$app_cyvavanReleaseFactory(SettingsModule module,
      Provider<List<String>> codesProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.codesProvider = codesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public LanguageProvider get() {
    // Codes are fetched before preferences. In DaggerSettingsComponent both come from
    // InstanceFactory, so every get sees the same list and preferences object the component was
    // created with.
    return languageProvider$app_cyvavanRelease(module, codesProvider.get(), userPreferencesProvider.get());
  }

  public static SettingsModule_LanguageProvider$app_cyvavanReleaseFactory create(
      SettingsModule module, Provider<List<String>> codesProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SettingsModule_LanguageProvider$app_cyvavanReleaseFactory(module, codesProvider, userPreferencesProvider);
  }

  public static LanguageProvider languageProvider$app_cyvavanRelease(SettingsModule instance,
      List<String> codes, UserPreferences userPreferences) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // LanguageProvider.
    return Preconditions.checkNotNullFromProvides(instance.languageProvider$app_cyvavanRelease(codes, userPreferences));
  }
}
