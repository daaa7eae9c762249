/*
 * Builds the subscription API object graph: a Retrofit instance taken from a NetworkComponent
 * feeds a SubscriptionService, which in turn feeds the SubscriptionRepository that the component
 * exposes. Callers go through builder(), may supply a SubscriptionApiModule, must supply a
 * NetworkComponent, and then call build(). The service and repository providers are wrapped in
 * DoubleCheck, so each built component creates at most one of each and reuses it on later calls.
 */
package com.cyvavan.app.features.subscriptions.api.dependency;

import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository;
import com.cyvavan.app.features.subscriptions.api.services.SubscriptionService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerSubscriptionApiComponent {
  private DaggerSubscriptionApiComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SubscriptionApiModule subscriptionApiModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    public Builder subscriptionApiModule(SubscriptionApiModule subscriptionApiModule) {
      this.subscriptionApiModule = Preconditions.checkNotNull(subscriptionApiModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * A missing module falls back to a default-constructed one. A missing network component makes
     * checkBuilderRequirement throw IllegalStateException, since nothing else here can supply the
     * Retrofit.
     */
    public SubscriptionApiComponent build() {
      if (subscriptionApiModule == null) {
        this.subscriptionApiModule = new SubscriptionApiModule();
      }
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new SubscriptionApiComponentImpl(subscriptionApiModule, networkComponent);
    }
  }

  private static final class SubscriptionApiComponentImpl implements SubscriptionApiComponent {
    private final SubscriptionApiComponentImpl subscriptionApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<SubscriptionService> subscriptionService$app_cyvavanReleaseProvider;

    private Provider<SubscriptionRepository> subscriptionRepository$app_cyvavanReleaseProvider;

    private SubscriptionApiComponentImpl(SubscriptionApiModule subscriptionApiModuleParam,
        NetworkComponent networkComponentParam) {

      initialize(subscriptionApiModuleParam, networkComponentParam);
    }

    /**
     * Order matters because each factory captures the provider field passed to it at creation. The
     * Retrofit provider must be assigned before the service provider, and that before the
     * repository provider; reordering would hand a null provider to a factory, which would fail on
     * its first get.
     */
    private void initialize(final SubscriptionApiModule subscriptionApiModuleParam,
        final NetworkComponent networkComponentParam) {
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      this.subscriptionService$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionApiModule_SubscriptionService$app_cyvavanReleaseFactory.create(subscriptionApiModuleParam, provideCoroutineRetrofitProvider));
      this.subscriptionRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionApiModule_SubscriptionRepository$app_cyvavanReleaseFactory.create(subscriptionApiModuleParam, subscriptionService$app_cyvavanReleaseProvider));
    }

    @Override
    public SubscriptionRepository getSubscriptionRepository() {
      return subscriptionRepository$app_cyvavanReleaseProvider.get();
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // Retrofit is asked of the network component on every get rather than cached here. A null
        // result throws NullPointerException instead of reaching the service factory.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
