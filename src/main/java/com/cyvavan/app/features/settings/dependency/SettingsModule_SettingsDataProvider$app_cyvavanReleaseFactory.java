/*
 * Supplies a SettingsDataProvider from SettingsModule with no further inputs; get forwards the
 * stored module to the static method that calls it.
 */
package com.cyvavan.app.features.settings.dependency;

import com.cyvavan.app.features.settings.api.SettingsDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsModule_SettingsDataProvider$app_cyvavanReleaseFactory implements Factory<SettingsDataProvider> {
  private final SettingsModule module;

  public SettingsModule_SettingsDataProvider$app_cyvavanReleaseFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsDataProvider get() {
    // Each call reaches the module again. DaggerSettingsComponent wraps this factory in
    // DoubleCheck so that the view model factory in one component uses a single data provider.
    return settingsDataProvider$app_cyvavanRelease(module);
  }

  public static SettingsModule_SettingsDataProvider$app_cyvavanReleaseFactory create(
      SettingsModule module) {
    return new SettingsModule_SettingsDataProvider$app_cyvavanReleaseFactory(module);
  }

  public static SettingsDataProvider settingsDataProvider$app_cyvavanRelease(SettingsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.settingsDataProvider$app_cyvavanRelease());
  }
}
