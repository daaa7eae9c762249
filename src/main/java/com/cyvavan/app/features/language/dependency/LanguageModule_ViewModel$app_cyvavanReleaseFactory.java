/*
 * Supplies the LanguageViewModel from the activity and a LanguageViewModel.Factory. get fetches
 * the activity, then the factory, and passes both to the module; in the component, the first
 * factory fetch builds the language provider and updater chain.
 */
package com.cyvavan.app.features.language.dependency;

import javax.inject.Provider;

import com.cyvavan.app.features.language.LanguageActivity;
import com.cyvavan.app.features.language.LanguageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageModule_ViewModel$app_cyvavanReleaseFactory implements Factory<LanguageViewModel> {
  private final LanguageModule module;

  /**
   * In the component this returns the activity given to create, the same object on every call.
   */
  private final Provider<LanguageActivity> activityProvider;

  private final Provider<LanguageViewModel.Factory> factoryProvider;

  public LanguageModule_ViewModel$app_cyvavanReleaseFactory(
      LanguageModule module,
      Provider<LanguageActivity> activityProvider,
      Provider<LanguageViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static LanguageModule_ViewModel$app_cyvavanReleaseFactory create(
      LanguageModule module,
      Provider<LanguageActivity> activityProvider,
      Provider<LanguageViewModel.Factory> factoryProvider) {
    return new LanguageModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Static form. The module receives the activity and factory as given, and its result passes
   * through checkNotNullFromProvides.
   */
  public static LanguageViewModel viewModel$app_cyvavanRelease(LanguageModule instance,
      LanguageActivity activity, LanguageViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }

  @Override
  public LanguageViewModel get() {
    // Fetching factoryProvider is what pulls in the service, Retrofit and key on first use, so a
    // failure in any of them surfaces from this call.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }
}
