/*
 * Supplies a GraphConfigurationViewModel.Factory by handing an IGraphConfigurationProvider to the
 * module's factory method. get() fetches the provider on each call before delegating to the static
 * method. The screen component caches this factory's output with DoubleCheck, so the provider is
 * fetched from the API component only once per screen component.
 */
package com.cyvavan.app.features.graphconfiguration.dependency;

import com.cyvavan.app.features.graphconfiguration.GraphConfigurationViewModel;
import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GraphConfigurationModule_Factory$app_cyvavanReleaseFactory implements Factory<GraphConfigurationViewModel.Factory> {
  private final GraphConfigurationModule module;

  private final Provider<IGraphConfigurationProvider> providerProvider;

  public GraphConfigurationModule_Factory$app_cyvavanReleaseFactory(
      GraphConfigurationModule module,
      Provider<IGraphConfigurationProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public GraphConfigurationViewModel.Factory get() {
    return factory$app_cyvavanRelease(module, providerProvider.get());
  }

  public static GraphConfigurationModule_Factory$app_cyvavanReleaseFactory create(
      GraphConfigurationModule module, Provider<IGraphConfigurationProvider> providerProvider) {
    return new GraphConfigurationModule_Factory$app_cyvavanReleaseFactory(module, providerProvider);
  }

  public static GraphConfigurationViewModel.Factory factory$app_cyvavanRelease(
      GraphConfigurationModule instance, IGraphConfigurationProvider provider) {
    // A null return from the module method is rejected with NullPointerException rather than being
    // passed on to the view model.
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(provider));
  }
}
