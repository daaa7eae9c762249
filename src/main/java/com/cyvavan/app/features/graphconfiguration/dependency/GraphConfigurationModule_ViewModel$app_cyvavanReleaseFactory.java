/*
 * Supplies the GraphConfigurationViewModel by passing the activity and a view model factory to the
 * module's viewModel method. get() reads both inputs on every call. In the screen component, the
 * activity provider returns the instance given at creation and the factory provider is cached, so
 * any call there sees the same pair, and the view model itself is cached on top.
 */
package com.cyvavan.app.features.graphconfiguration.dependency;

import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity;
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GraphConfigurationModule_ViewModel$app_cyvavanReleaseFactory implements Factory<GraphConfigurationViewModel> {
  private final GraphConfigurationModule module;

  private final Provider<GraphConfigurationActivity> activityProvider;

  private final Provider<GraphConfigurationViewModel.Factory> factoryProvider;

  public GraphConfigurationModule_ViewModel$app_cyvavanReleaseFactory(
      GraphConfigurationModule module, Provider<GraphConfigurationActivity> activityProvider,
      Provider<GraphConfigurationViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GraphConfigurationViewModel get() {
    // The activity is read before the factory. Reading the factory can trigger building it, which
    // fetches the IGraphConfigurationProvider.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }

  public static GraphConfigurationModule_ViewModel$app_cyvavanReleaseFactory create(
      GraphConfigurationModule module, Provider<GraphConfigurationActivity> activityProvider,
      Provider<GraphConfigurationViewModel.Factory> factoryProvider) {
    return new GraphConfigurationModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  public static GraphConfigurationViewModel viewModel$app_cyvavanRelease(
      GraphConfigurationModule instance, GraphConfigurationActivity activity,
      GraphConfigurationViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }
}
