/*
 * Builds the object graph that yields an IGraphConfigurationProvider from a NetworkComponent and a
 * UserPreferences value. factory().create null-checks both inputs, then the component wires
 * providers in dependency order: Retrofit feeds the service, and the service plus user preferences
 * feed the provider. Both the service and the provider are wrapped in DoubleCheck, so each is
 * built on the first getProvider() call and reused for the life of this component instance.
 */
package com.cyvavan.app.features.graphconfiguration.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider;
import com.cyvavan.app.features.graphconfiguration.api.services.GraphConfigurationService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerGraphConfigurationApiComponent {
  private DaggerGraphConfigurationApiComponent() {
  }

  public static GraphConfigurationApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements GraphConfigurationApiComponent.Factory {
    @Override
    public GraphConfigurationApiComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences) {
      // A null input throws NullPointerException here, before any provider is built.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      return new GraphConfigurationApiComponentImpl(new GraphConfigurationApiModule(), networkComponent, userPreferences);
    }
  }

  private static final class GraphConfigurationApiComponentImpl implements GraphConfigurationApiComponent {
    private final GraphConfigurationApiComponentImpl graphConfigurationApiComponentImpl = this;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<GraphConfigurationService> service$app_cyvavanReleaseProvider;

    private Provider<IGraphConfigurationProvider> provider$app_cyvavanReleaseProvider;

    private GraphConfigurationApiComponentImpl(GraphConfigurationApiModule graphConfigurationApiModuleParam,
        NetworkComponent networkComponentParam, UserPreferences userPreferencesParam) {
      initialize(graphConfigurationApiModuleParam, networkComponentParam, userPreferencesParam);
    }

    /**
     * The order of assignment matters because each create call captures the provider references as
     * they stand at that moment. Assigning a provider after the one that takes it as an argument
     * would pass null into that factory.
     */
    private void initialize(GraphConfigurationApiModule graphConfigurationApiModuleParam,
        NetworkComponent networkComponentParam, UserPreferences userPreferencesParam) {
      // InstanceFactory returns this same UserPreferences object on every get().
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);

      // The Retrofit value is fetched from the network component on every get(). Only the service
      // wrapped below caches its result.
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);

      this.service$app_cyvavanReleaseProvider = DoubleCheck.provider(GraphConfigurationApiModule_Service$app_cyvavanReleaseFactory.create(graphConfigurationApiModuleParam, provideCoroutineRetrofitProvider));

      // The first getProvider() call builds the service, which fetches Retrofit, and then builds
      // the provider; later calls return the same cached provider.
      this.provider$app_cyvavanReleaseProvider = DoubleCheck.provider(GraphConfigurationApiModule_Provider$app_cyvavanReleaseFactory.create(graphConfigurationApiModuleParam, service$app_cyvavanReleaseProvider, userPreferencesProvider));
    }

    @Override
    public IGraphConfigurationProvider getProvider() {
      return provider$app_cyvavanReleaseProvider.get();
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      /**
       * checkNotNullFromComponent turns a null from the network component into a
       * NullPointerException here, instead of letting it reach the service factory.
       */
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
