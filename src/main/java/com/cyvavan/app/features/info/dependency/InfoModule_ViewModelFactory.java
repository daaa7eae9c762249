/*
 * Produces the InfoViewModel by handing the module an activity and an InfoViewModel.Factory taken
 * from providers. get() resolves both providers on every call and routes the pair through the
 * static viewModel, which direct callers holding both values can use as well.
 */
package com.cyvavan.app.features.info.dependency;

import javax.inject.Provider;

import com.cyvavan.app.features.info.InfoActivity;
import com.cyvavan.app.features.info.InfoViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoModule_ViewModelFactory implements Factory<InfoViewModel> {
  private final InfoModule module;

  private final Provider<InfoActivity> activityProvider;

  private final Provider<InfoViewModel.Factory> factoryProvider;

  public InfoModule_ViewModelFactory(InfoModule module,
      Provider<InfoActivity> activityProvider, Provider<InfoViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public InfoViewModel get() {
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static InfoModule_ViewModelFactory create(InfoModule module,
      Provider<InfoActivity> activityProvider, Provider<InfoViewModel.Factory> factoryProvider) {
    return new InfoModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static InfoViewModel viewModel(InfoModule instance, InfoActivity activity,
      InfoViewModel.Factory factory) {
    // A null from the module throws a NullPointerException here instead of being injected into the
    // activity.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
