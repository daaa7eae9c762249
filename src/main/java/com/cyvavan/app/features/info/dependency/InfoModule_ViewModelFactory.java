package com.cyvavan.app.features.info.dependency;

import Y7.a_2;

import com.cyvavan.app.features.info.InfoActivity;
import com.cyvavan.app.features.info.InfoViewModel;

import v7.b_2;
import v7.d_2;

/**
 * Produces the InfoViewModel by giving the module both the activity and the view-model factory.
 * Both providers are read on each get(), activity first.
 */
public final class InfoModule_ViewModelFactory implements b_2<InfoViewModel> {
  private final InfoModule module;

  private final a_2<InfoActivity> activityProvider;

  private final a_2<InfoViewModel.Factory> factoryProvider;

  public InfoModule_ViewModelFactory(InfoModule module,
      a_2<InfoActivity> activityProvider, a_2<InfoViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public InfoViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static InfoModule_ViewModelFactory create(InfoModule module,
      a_2<InfoActivity> activityProvider, a_2<InfoViewModel.Factory> factoryProvider) {
    return new InfoModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Lets a caller that already has the activity and factory skip the providers.
   */
  public static InfoViewModel viewModel(InfoModule instance, InfoActivity activity,
      InfoViewModel.Factory factory) {
    return d_2.e(instance.viewModel(activity, factory));
  }
}
