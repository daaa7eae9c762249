/*
 * Supplies the SettingsViewModel by passing the activity and a SettingsViewModel.Factory to
 * SettingsModule. get reads both providers, then the static method calls the module and rejects a
 * null result.
 */
package com.cyvavan.app.features.settings.dependency;

import com.cyvavan.app.features.settings.SettingsActivity;
import com.cyvavan.app.features.settings.SettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsModule_ViewModel$app_cyvavanReleaseFactory implements Factory<SettingsViewModel> {
  private final SettingsModule module;

  private final Provider<SettingsActivity> activityProvider;

  private final Provider<SettingsViewModel.Factory> factoryProvider;

  public SettingsModule_ViewModel$app_cyvavanReleaseFactory(SettingsModule module,
      Provider<SettingsActivity> activityProvider, Provider<SettingsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Reading factoryProvider can build the whole factory chain on first use, including the data
    // provider and language provider, when those are cached lazily as in DaggerSettingsComponent.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }

  public static SettingsModule_ViewModel$app_cyvavanReleaseFactory create(SettingsModule module,
      Provider<SettingsActivity> activityProvider,
      Provider<SettingsViewModel.Factory> factoryProvider) {
    return new SettingsModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  public static SettingsViewModel viewModel$app_cyvavanRelease(SettingsModule instance,
      SettingsActivity activity, SettingsViewModel.Factory factory) {
    // Throws NullPointerException if the module yields no view model, so this path never hands the
    // activity a null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }
}
