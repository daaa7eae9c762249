/*
 * Builds the rating feature's dependencies from a NetworkComponent and a UserPreferences, and
 * gives CompanyActivity and DriverActivity one shared RatingRepository. The create call checks
 * both inputs and then wires the providers once in initialize. The Retrofit from the network
 * component feeds the RatingService factory, and that service's provider, together with the
 * preferences, feeds the repository factory. Both the service and the repository are wrapped in
 * DoubleCheck, so each is built on the first request and reused for the life of this component.
 * Nothing is built until an inject call first asks for the repository.
 */
package com.cyvavan.app.features.rating.api;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.dashboard.real.company.CompanyActivity;
import com.cyvavan.app.features.dashboard.real.company.CompanyActivity_MembersInjector;
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity;
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity_MembersInjector;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerRatingComponent {
  private DaggerRatingComponent() {
  }

  public static RatingComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements RatingComponent.Factory {
    @Override
    public RatingComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences) {
      // Both checks run before any wiring, so a null argument fails at creation rather than later,
      // when a provider is first read.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      return new RatingComponentImpl(new RatingModule(), networkComponent, userPreferences);
    }
  }

  private static final class RatingComponentImpl implements RatingComponent {
    private final RatingComponentImpl ratingComponentImpl = this;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<RatingService> service$app_cyvavanReleaseProvider;

    private Provider<RatingRepository> repository$app_cyvavanReleaseProvider;

    private RatingComponentImpl(RatingModule ratingModuleParam,
        NetworkComponent networkComponent, UserPreferences userPreferences) {
      initialize(ratingModuleParam, networkComponent, userPreferences);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RatingModule ratingModuleParam,
        final NetworkComponent networkComponent, final UserPreferences userPreferences) {
      // The preferences object becomes a provider that returns this same instance each time, so
      // the repository factory can take it through the same Provider interface as the service.
      this.userPreferencesProvider = InstanceFactory.create(userPreferences);
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponent);
      // Order matters: the service provider must exist before the next line passes it to the
      // repository factory. DoubleCheck makes the first get() create the service and later calls
      // reuse it.
      this.service$app_cyvavanReleaseProvider = DoubleCheck.provider(RatingModule_Service$app_cyvavanReleaseFactory.create(ratingModuleParam, provideCoroutineRetrofitProvider));
      this.repository$app_cyvavanReleaseProvider = DoubleCheck.provider(RatingModule_Repository$app_cyvavanReleaseFactory.create(ratingModuleParam, userPreferencesProvider, service$app_cyvavanReleaseProvider));
    }

    @Override
    public void inject(CompanyActivity companyActivity) {
      injectCompanyActivity(companyActivity);
    }

    @Override
    public void inject(DriverActivity driverActivity) {
      injectDriverActivity(driverActivity);
    }

    private CompanyActivity injectCompanyActivity(CompanyActivity instance) {
      // The first injection, into either activity, triggers creation of the service and the
      // repository through DoubleCheck. Every later injection receives that same repository.
      CompanyActivity_MembersInjector.injectRatingRepository(instance, repository$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private DriverActivity injectDriverActivity(DriverActivity instance) {
      DriverActivity_MembersInjector.injectRatingRepository(instance, repository$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // The memoized service provider above calls this at most once per component, because the
        // service is built only once.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
