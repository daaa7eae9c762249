/*
 * Builds the object graph that yields the profile-details IProfileDetailsProvider from a
 * NetworkComponent and a UserPreferences instance. factory() returns a Factory whose create
 * rejects null arguments and constructs the component, and initialize then wires providers from
 * the ProfileDetailsApiModule factory classes. Retrofit comes from the network component and is
 * used to make a ProfileDetailsService and a PersonDataService. The PersonDataService feeds a
 * PersonDataRepository, and the service, repository and preferences together make the provider.
 * Every link except Retrofit and the preferences is wrapped in DoubleCheck, so each is built
 * lazily and at most once per component instance.
 */
package com.cyvavan.app.features.profiledetails.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;
import com.cyvavan.app.features.persondata.api.services.PersonDataService;
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider;
import com.cyvavan.app.features.profiledetails.api.service.ProfileDetailsService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerProfileDetailsApiComponent {
  private DaggerProfileDetailsApiComponent() {
  }

  public static ProfileDetailsApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ProfileDetailsApiComponent.Factory {
    @Override
    public ProfileDetailsApiComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences) {
      // Null arguments fail here, when the component is created, rather than later when a provider
      // first asks for them.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      // Each component gets its own ProfileDetailsApiModule instance.
      return new ProfileDetailsApiComponentImpl(new ProfileDetailsApiModule(), networkComponent, userPreferences);
    }
  }

  private static final class ProfileDetailsApiComponentImpl implements ProfileDetailsApiComponent {
    private final ProfileDetailsApiComponentImpl profileDetailsApiComponentImpl = this;

    private Provider<ProfileDetailsService> service$app_cyvavanReleaseProvider;

    private Provider<PersonDataRepository> personDataRepositoryProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<IProfileDetailsProvider> provider$app_cyvavanReleaseProvider;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<PersonDataService> personDataServiceProvider;

    private ProfileDetailsApiComponentImpl(ProfileDetailsApiModule profileDetailsApiModuleParam,
        NetworkComponent networkComponentParam, UserPreferences userPreferencesParam) {

      initialize(profileDetailsApiModuleParam, networkComponentParam, userPreferencesParam);

    }

    private void initialize(final ProfileDetailsApiModule profileDetailsApiModuleParam,
        final NetworkComponent networkComponentParam, final UserPreferences userPreferencesParam) {
      // The Retrofit provider is assigned inside this expression and reused on the next line, so
      // this line must run first; reordering would hand a null provider to the PersonDataService
      // factory.
      this.service$app_cyvavanReleaseProvider = DoubleCheck.provider(ProfileDetailsApiModule_Service$app_cyvavanReleaseFactory.create(profileDetailsApiModuleParam, provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam)));
      // PersonDataService is memoized separately and feeds only the repository; it draws on the
      // same Retrofit provider as the service above.
      this.personDataRepositoryProvider = DoubleCheck.provider(ProfileDetailsApiModule_PersonDataRepositoryFactory.create(profileDetailsApiModuleParam, personDataServiceProvider = DoubleCheck.provider(ProfileDetailsApiModule_PersonDataServiceFactory.create(profileDetailsApiModuleParam, provideCoroutineRetrofitProvider))));
      // Wraps the preferences passed to create as a provider; every get returns that same object.
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      // Needs all three providers above to be assigned already; nothing is built yet, since
      // DoubleCheck defers the factory until the first get.
      this.provider$app_cyvavanReleaseProvider = DoubleCheck.provider(ProfileDetailsApiModule_Provider$app_cyvavanReleaseFactory.create(profileDetailsApiModuleParam, service$app_cyvavanReleaseProvider, personDataRepositoryProvider, userPreferencesProvider));
    }

    @Override
    public IProfileDetailsProvider getProfileDetaisProvider() {
      // The first call builds the whole chain (Retrofit, both services, repository, provider);
      // later calls return the same cached provider.
      return provider$app_cyvavanReleaseProvider.get();
    }

    /**
     * Adapts the network component's Retrofit method to a provider without caching, so each get
     * asks the network component again; both consumers are memoized, so that happens at most twice
     * per component.
     */
    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // Throws if the network component returns null instead of passing null on.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
