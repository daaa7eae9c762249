/*
 * Builds the API-level object graph for company details from a NetworkComponent and
 * UserPreferences. The factory checks both inputs and creates the implementation, whose initialize
 * wires the providers in dependency order. That order is Retrofit from the network component, then
 * the service, then the preferences, then the company details provider built from the service and
 * preferences. The service and the company details provider are wrapped in DoubleCheck, so each is
 * built at most once per component and reused by later getCompanyDetailsProvider calls.
 */
package com.cyvavan.app.features.companydetails.api.dependecy;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider;
import com.cyvavan.app.features.companydetails.api.services.CompanyDetailsService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerCompanyDetailsApiComponent {
  private DaggerCompanyDetailsApiComponent() {
  }

  public static CompanyDetailsApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CompanyDetailsApiComponent.Factory {
    @Override
    public CompanyDetailsApiComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences) {
      // A null input fails here, at creation, rather than later when a provider is first asked for
      // a value.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      return new CompanyDetailsApiComponentImpl(new CompanyDetailsApiModule(), networkComponent, userPreferences);
    }
  }

  private static final class CompanyDetailsApiComponentImpl implements CompanyDetailsApiComponent {
    private final CompanyDetailsApiComponentImpl companyDetailsApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<CompanyDetailsService> service$app_cyvavanReleaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<ICompanyDetailsProvider> companyDetailsProvider$app_cyvavanReleaseProvider;

    private CompanyDetailsApiComponentImpl(CompanyDetailsApiModule companyDetailsApiModule,
        NetworkComponent networkComponentParam, UserPreferences userPreferencesParam) {

      initialize(companyDetailsApiModule, networkComponentParam, userPreferencesParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CompanyDetailsApiModule companyDetailsApiModule,
        final NetworkComponent networkComponentParam, final UserPreferences userPreferencesParam) {
      // Each provider must be assigned before the factory that takes it is created, because create
      // stores the reference it is given at that moment. Moving this assignment below the service
      // line would pass null into the service factory.
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      this.service$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyDetailsApiModule_Service$app_cyvavanReleaseFactory.create(companyDetailsApiModule, provideCoroutineRetrofitProvider));
      // Wraps the given preferences so that every get() returns that same object.
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      this.companyDetailsProvider$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyDetailsApiModule_CompanyDetailsProvider$app_cyvavanReleaseFactory.create(companyDetailsApiModule, service$app_cyvavanReleaseProvider, userPreferencesProvider));
    }

    @Override
    public ICompanyDetailsProvider getCompanyDetailsProvider() {
      return companyDetailsProvider$app_cyvavanReleaseProvider.get();
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponentParam) {
        this.networkComponent = networkComponentParam;
      }

      @Override
      public Retrofit get() {
        // Retrofit is fetched from the network component on each call, with no local caching. A
        // null return throws a NullPointerException.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
