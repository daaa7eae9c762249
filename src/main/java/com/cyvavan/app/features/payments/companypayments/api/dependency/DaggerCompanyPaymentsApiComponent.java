/*
 * Assembles a component that exposes only a CompanyPaymentsRepository, built from a
 * NetworkComponent and an optional CompanyPaymentsApiModule. The builder collects both, fills in a
 * default module and requires the network component. The component then links a Retrofit provider,
 * a cached service provider and a cached repository provider. Nothing is created until
 * getCompanyPaymentsRepository is first called.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency;

import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository;
import com.cyvavan.app.features.payments.companypayments.api.services.CompanyPaymentsService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerCompanyPaymentsApiComponent {
  private DaggerCompanyPaymentsApiComponent() {
  }

  /**
   * Each call returns a new Builder, so components built from separate builders share no cached
   * service or repository.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CompanyPaymentsApiModule companyPaymentsApiModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    public Builder companyPaymentsApiModule(CompanyPaymentsApiModule companyPaymentsApiModule) {
      // A null module is rejected at once with NullPointerException rather than being treated as
      // absent; to get the default module, skip this call.
      this.companyPaymentsApiModule = Preconditions.checkNotNull(companyPaymentsApiModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      // A null argument throws here, so the only way to reach build without a network component is
      // never to call this setter.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * The module is optional because it has a no-argument constructor and a fresh one is made when
     * none was set, whereas the network component has no default.
     */
    public CompanyPaymentsApiComponent build() {
      if (companyPaymentsApiModule == null) {
        this.companyPaymentsApiModule = new CompanyPaymentsApiModule();
      }
      // Throws IllegalStateException naming NetworkComponent when networkComponent was never set,
      // before any component object is created.
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new CompanyPaymentsApiComponentImpl(companyPaymentsApiModule, networkComponent);
    }
  }

  private static final class CompanyPaymentsApiComponentImpl implements CompanyPaymentsApiComponent {
    private final CompanyPaymentsApiComponentImpl companyPaymentsApiComponentImpl = this;

    /**
     * This provider does not cache, but its only consumer is the cached service provider, so
     * provideCoroutineRetrofit runs at most once per component through this path.
     */
    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<CompanyPaymentsService> paymentService$app_cyvavanReleaseProvider;

    private Provider<CompanyPaymentsRepository> paymentRepository$app_cyvavanReleaseProvider;

    private CompanyPaymentsApiComponentImpl(CompanyPaymentsApiModule companyPaymentsApiModuleParam,
        NetworkComponent networkComponentParam) {
      initialize(companyPaymentsApiModuleParam, networkComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CompanyPaymentsApiModule companyPaymentsApiModuleParam,
        final NetworkComponent networkComponentParam) {
      // Order matters because each provider is passed into the next factory: Retrofit before the
      // service, and the service before the repository.
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      // DoubleCheck.provider caches the first value under a lock, so the service is built once per
      // component even if several threads ask at the same time.
      this.paymentService$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyPaymentsApiModule_PaymentService$app_cyvavanReleaseFactory.create(companyPaymentsApiModuleParam, provideCoroutineRetrofitProvider));
      // Caching here means every getCompanyPaymentsRepository on this component returns the same
      // repository object.
      this.paymentRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyPaymentsApiModule_PaymentRepository$app_cyvavanReleaseFactory.create(companyPaymentsApiModuleParam, paymentService$app_cyvavanReleaseProvider));
    }

    @Override
    public CompanyPaymentsRepository getCompanyPaymentsRepository() {
      // The first call builds Retrofit, then the service, then the repository; later calls return
      // the cached repository without touching the network component.
      return paymentRepository$app_cyvavanReleaseProvider.get();
    }

    /**
     * Adapts the network component's method to the Provider interface so the service factory can
     * treat it like any other provider.
     */
    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // A null Retrofit from the network component becomes a NullPointerException here, flagged
        // as coming from a component dependency rather than from a module.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
