/*
 * Supplies an IGraphConfigurationProvider by passing a service and user preferences to the
 * module's provider method. get() pulls one value from each injected provider on every call and
 * delegates to the static method, which can also be called directly with ready values. The API
 * component wraps this factory in DoubleCheck, so get() runs only once there.
 */
package com.cyvavan.app.features.graphconfiguration.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider;
import com.cyvavan.app.features.graphconfiguration.api.services.GraphConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GraphConfigurationApiModule_Provider$app_cyvavanReleaseFactory implements Factory<IGraphConfigurationProvider> {
  private final GraphConfigurationApiModule module;

  private final Provider<GraphConfigurationService> serviceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public GraphConfigurationApiModule_Provider$app_cyvavanReleaseFactory(
      GraphConfigurationApiModule module,
      Provider<GraphConfigurationService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public IGraphConfigurationProvider get() {
    // The service is read before the preferences. With the API component's cached service
    // provider, repeated calls here reuse the same service.
    return provider$app_cyvavanRelease(module, serviceProvider.get(), userPreferencesProvider.get());
  }

  public static GraphConfigurationApiModule_Provider$app_cyvavanReleaseFactory create(
      GraphConfigurationApiModule module, Provider<GraphConfigurationService> serviceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new GraphConfigurationApiModule_Provider$app_cyvavanReleaseFactory(module, serviceProvider, userPreferencesProvider);
  }

  public static IGraphConfigurationProvider provider$app_cyvavanRelease(
      GraphConfigurationApiModule instance, GraphConfigurationService service,
      UserPreferences userPreferences) {
    // A null from the module method is rejected with NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provider$app_cyvavanRelease(service, userPreferences));
  }
}
