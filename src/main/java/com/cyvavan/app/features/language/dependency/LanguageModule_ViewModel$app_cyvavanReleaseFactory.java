package com.cyvavan.app.features.language.dependency;

import Y7.a_2;

import com.cyvavan.app.features.language.LanguageActivity;
import com.cyvavan.app.features.language.LanguageViewModel;

import v7.b_2;
import v7.d_2;

/**
 * Produces the LanguageViewModel from the activity and a LanguageViewModel.Factory.
 */
public final class LanguageModule_ViewModel$app_cyvavanReleaseFactory implements b_2<LanguageViewModel> {
  private final LanguageModule module;

  private final a_2<LanguageActivity> activityProvider;

  private final a_2<LanguageViewModel.Factory> factoryProvider;

  public LanguageModule_ViewModel$app_cyvavanReleaseFactory(
      LanguageModule module,
      a_2<LanguageActivity> activityProvider,
      a_2<LanguageViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static LanguageModule_ViewModel$app_cyvavanReleaseFactory create(
      LanguageModule module,
      a_2<LanguageActivity> activityProvider,
      a_2<LanguageViewModel.Factory> factoryProvider) {
    return new LanguageModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Static form. The module receives the activity and factory as given, and its result passes
   * through d_2.e.
   */
  public static LanguageViewModel viewModel$app_cyvavanRelease(LanguageModule instance,
      LanguageActivity activity, LanguageViewModel.Factory factory) {
    return d_2.e(instance.viewModel$app_cyvavanRelease(activity, factory));
  }

  @Override
  public LanguageViewModel get() {
    // The factory provider is asked on every get, and it in turn asks for the language provider
    // and the updater.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }
}
