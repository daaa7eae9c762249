/*
 * Supplies a SettingsViewModel.Factory by passing a SettingsDataProvider and a LanguageProvider to
 * the matching SettingsModule method. get reads both from their providers on each call. The static
 * create builds this object for a component, while the static method lets callers invoke the
 * module method with values they already have.
 */
package com.cyvavan.app.features.settings.dependency;

import com.cyvavan.app.features.language.api.LanguageProvider;
import com.cyvavan.app.features.settings.SettingsViewModel;
import com.cyvavan.app.features.settings.api.SettingsDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsModule_Factory$app_cyvavanReleaseFactory implements Factory<SettingsViewModel.Factory> {
  private final SettingsModule module;

  private final Provider<SettingsDataProvider> settingsDataProvider;

  private final Provider<LanguageProvider> languageProvider;

  public SettingsModule_Factory$app_cyvavanReleaseFactory(SettingsModule module,
      Provider<SettingsDataProvider> settingsDataProvider,
      Provider<LanguageProvider> languageProvider) {
    this.module = module;
    this.settingsDataProvider = settingsDataProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public SettingsViewModel.Factory get() {
    // This class keeps no cache, so each get reads both providers and calls the module again.
    // DaggerSettingsComponent wraps it in DoubleCheck so that one factory is shared per component.
    return factory$app_cyvavanRelease(module, settingsDataProvider.get(), languageProvider.get());
  }

  public static SettingsModule_Factory$app_cyvavanReleaseFactory create(
      SettingsModule module, Provider<SettingsDataProvider> settingsDataProvider,
      Provider<LanguageProvider> languageProvider) {
    return new SettingsModule_Factory$app_cyvavanReleaseFactory(module, settingsDataProvider, languageProvider);
  }

  public static SettingsViewModel.Factory factory$app_cyvavanRelease(SettingsModule instance,
      SettingsDataProvider settingsDataProvider, LanguageProvider languageProvider) {
    // Throws NullPointerException if the module method returns null, so a null factory never
    // reaches the view model step.
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(settingsDataProvider, languageProvider));
  }
}
