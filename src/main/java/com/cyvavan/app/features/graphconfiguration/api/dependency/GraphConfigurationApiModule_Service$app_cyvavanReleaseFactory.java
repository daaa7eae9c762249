package com.cyvavan.app.features.graphconfiguration.api.dependency;

import com.cyvavan.app.features.graphconfiguration.api.services.GraphConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the GraphConfigurationService from the module and a Retrofit value.
 */
public final class GraphConfigurationApiModule_Service$app_cyvavanReleaseFactory implements Factory<GraphConfigurationService> {
  private final GraphConfigurationApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GraphConfigurationApiModule_Service$app_cyvavanReleaseFactory(
      GraphConfigurationApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GraphConfigurationService get() {
    // A Retrofit is fetched on each call. The API component caches this factory's result, so this runs
    // once per component.
    return service$app_cyvavanRelease(module, retrofitProvider.get());
  }

  public static GraphConfigurationApiModule_Service$app_cyvavanReleaseFactory create(
      GraphConfigurationApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GraphConfigurationApiModule_Service$app_cyvavanReleaseFactory(module, retrofitProvider);
  }

  public static GraphConfigurationService service$app_cyvavanRelease(
      GraphConfigurationApiModule instance, Retrofit retrofit) {
    // A null service throws here instead of being passed on to the provider.
    return Preconditions.checkNotNullFromProvides(instance.service$app_cyvavanRelease(retrofit));
  }
}
