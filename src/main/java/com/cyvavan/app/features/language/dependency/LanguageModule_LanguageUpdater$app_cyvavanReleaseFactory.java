/*
 * Supplies the LanguageUpdater from three inputs: the LanguageService, UserPreferences and a
 * String the module receives as apiKey. It holds a provider for each, resolves all three in that
 * order on every get, and calls the module through the static form, which rejects a null result.
 */
package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import javax.inject.Provider;

import com.cyvavan.app.api.LanguageService;
import com.cyvavan.app.features.language.api.LanguageUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory implements Factory<LanguageUpdater> {
  private final LanguageModule module;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * In the component this is the key binding derived from the same preferences provider, so both
   * preference-based inputs come from one UserPreferences instance.
   */
  private final Provider<String> keyProvider;

  public LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory(
      LanguageModule module,
      Provider<LanguageService> languageServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<String> keyProvider) {
    this.module = module;
    this.languageServiceProvider = languageServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.keyProvider = keyProvider;
  }

  public static LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory create(
      LanguageModule module,
      Provider<LanguageService> languageServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<String> keyProvider) {
    return new LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory(module, languageServiceProvider, userPreferencesProvider, keyProvider);
  }

  /**
   * Static form for callers that already hold all three values; they reach the module in the same
   * order as the parameters.
   */
  public static LanguageUpdater languageUpdater$app_cyvavanRelease(LanguageModule instance,
      LanguageService languageService, UserPreferences userPreferences, String apiKey) {
    return Preconditions.checkNotNullFromProvides(instance.languageUpdater$app_cyvavanRelease(languageService, userPreferences, apiKey));
  }

  @Override
  public LanguageUpdater get() {
    // With the component's providers, the first call may build the service, fetching Retrofit, and
    // the key; later calls through DoubleCheck wrappers reuse them.
    return languageUpdater$app_cyvavanRelease(module, languageServiceProvider.get(), userPreferencesProvider.get(), keyProvider.get());
  }
}
