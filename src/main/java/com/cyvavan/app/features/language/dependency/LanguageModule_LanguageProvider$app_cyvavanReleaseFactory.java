/*
 * Supplies the LanguageProvider binding from a list of codes and UserPreferences. It stores the
 * module and two providers, and get reads both, codes first, then passes their values to the
 * module method through the static form.
 */
package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import javax.inject.Provider;

import com.cyvavan.app.features.language.api.LanguageProvider;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageModule_LanguageProvider$app_cyvavanReleaseFactory implements Factory<LanguageProvider> {
  private final LanguageModule module;

  /**
   * In the component this is the fixed list given to create; the reference is passed on as is, so
   * an empty list reaches the module unchanged.
   */
  private final Provider<List<String>> codesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public LanguageModule_LanguageProvider$app_cyvavanReleaseFactory(
      LanguageModule module,
      Provider<List<String>> codesProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.codesProvider = codesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static LanguageModule_LanguageProvider$app_cyvavanReleaseFactory create(
      LanguageModule module,
      Provider<List<String>> codesProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new LanguageModule_LanguageProvider$app_cyvavanReleaseFactory(module, codesProvider, userPreferencesProvider);
  }

  /**
   * Static form that takes both values directly. The module's result passes through
   * checkNotNullFromProvides.
   */
  public static LanguageProvider languageProvider$app_cyvavanRelease(LanguageModule instance,
      List<String> codes, UserPreferences userPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.languageProvider$app_cyvavanRelease(codes, userPreferences));
  }

  @Override
  public LanguageProvider get() {
    // Both providers are read on every call; only a DoubleCheck wrapper, as in the component,
    // keeps one LanguageProvider per graph.
    return languageProvider$app_cyvavanRelease(module, codesProvider.get(), userPreferencesProvider.get());
  }
}
