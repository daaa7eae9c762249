/*
 * Assembles the ChangePasswordApiComponent from a NetworkComponent and a UserPreferences instance,
 * and exposes one IChangePasswordProvider. factory().create(...) null-checks both inputs, makes a
 * fresh ChangePasswordApiModule and builds the impl. The impl's initialize() chains the providers:
 * Retrofit from NetworkComponent, then a cached ChangePasswordService, then a cached
 * IChangePasswordProvider that also takes the preferences. Nothing is built until
 * getChangePasswordProcess() is first called; after that, every call on the same component returns
 * the same instance, while a second component gets its own.
 */
package com.cyvavan.app.features.changepassword.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider;
import com.cyvavan.app.features.changepassword.api.service.ChangePasswordService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerChangePasswordApiComponent {
  private DaggerChangePasswordApiComponent() {
  }

  public static ChangePasswordApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ChangePasswordApiComponent.Factory {
    @Override
    public ChangePasswordApiComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences) {
      // Failing fast here means a missing argument shows up when the component is created, not at
      // the first lookup.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      return new ChangePasswordApiComponentImpl(new ChangePasswordApiModule(), networkComponent, userPreferences);
    }
  }

  private static final class ChangePasswordApiComponentImpl implements ChangePasswordApiComponent {
    private final ChangePasswordApiComponentImpl changePasswordApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<ChangePasswordService> service$app_cyvavanReleaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<IChangePasswordProvider> provider$app_cyvavanReleaseProvider;

    private ChangePasswordApiComponentImpl(ChangePasswordApiModule changePasswordApiModuleParam,
        NetworkComponent networkComponent, UserPreferences userPreferences) {

      initialize(changePasswordApiModuleParam, networkComponent, userPreferences);

    }

    /**
     * Order matters: each create(...) stores the field value as it is at that moment, so a
     * provider must be assigned before it is passed on. Moving the service line below the provider
     * line would hand a null Provider to the outer factory and fail on the first get().
     */
    private void initialize(final ChangePasswordApiModule changePasswordApiModuleParam,
        final NetworkComponent networkComponent, final UserPreferences userPreferences) {
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponent);
      // DoubleCheck memoizes the first result under thread-safe locking, so Retrofit is requested
      // from NetworkComponent only once per component.
      this.service$app_cyvavanReleaseProvider = DoubleCheck.provider(ChangePasswordApiModule_Service$app_cyvavanReleaseFactory.create(changePasswordApiModuleParam, provideCoroutineRetrofitProvider));
      // Wraps the already-checked preferences object so it can be passed where a Provider is
      // expected; every get() returns that same object.
      this.userPreferencesProvider = InstanceFactory.create(userPreferences);
      this.provider$app_cyvavanReleaseProvider = DoubleCheck.provider(ChangePasswordApiModule_Provider$app_cyvavanReleaseFactory.create(changePasswordApiModuleParam, service$app_cyvavanReleaseProvider, userPreferencesProvider));
    }

    @Override
    public IChangePasswordProvider getChangePasswordProcess() {
      // The first call builds the service and then the provider; later calls return the cached
      // instance.
      return provider$app_cyvavanReleaseProvider.get();
    }

    /**
     * Bridges NetworkComponent to the Provider interface. It caches nothing, so each get() calls
     * provideCoroutineRetrofit() again, and a null result throws NullPointerException.
     */
    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
