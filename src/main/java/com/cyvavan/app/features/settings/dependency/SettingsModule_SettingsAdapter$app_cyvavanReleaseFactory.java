/*
 * Supplies a SettingsAdapter from SettingsModule; it needs no other dependencies, so get just
 * forwards the stored module to the static method.
 */
package com.cyvavan.app.features.settings.dependency;

import com.cyvavan.app.features.settings.list.SettingsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsModule_SettingsAdapter$app_cyvavanReleaseFactory implements Factory<SettingsAdapter> {
  private final SettingsModule module;

  public SettingsModule_SettingsAdapter$app_cyvavanReleaseFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsAdapter get() {
    return settingsAdapter$app_cyvavanRelease(module);
  }

  public static SettingsModule_SettingsAdapter$app_cyvavanReleaseFactory create(
      SettingsModule module) {
    return new SettingsModule_SettingsAdapter$app_cyvavanReleaseFactory(module);
  }

  public static SettingsAdapter settingsAdapter$app_cyvavanRelease(SettingsModule instance) {
    // Throws NullPointerException when the module returns null. Nothing is cached here, so each
    // call reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.settingsAdapter$app_cyvavanRelease());
  }
}
