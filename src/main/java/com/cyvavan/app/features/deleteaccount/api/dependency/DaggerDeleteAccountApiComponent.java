/*
 * Builds the graph that yields an IDeleteAccountProvider from a NetworkComponent and
 * UserPreferences. The factory rejects null arguments and creates a fresh DeleteAccountApiModule.
 * initialize then wires providers in dependency order: first Retrofit from the network component,
 * then the DeleteAccountService built from it, then the given preferences, and last the provider
 * built from service and preferences. Service and provider are wrapped in DoubleCheck, so each
 * component instance builds each of them at most once and reuses the result afterwards.
 */
package com.cyvavan.app.features.deleteaccount.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider;
import com.cyvavan.app.features.deleteaccount.api.services.DeleteAccountService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerDeleteAccountApiComponent {
  private DaggerDeleteAccountApiComponent() {
  }

  public static DeleteAccountApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DeleteAccountApiComponent.Factory {
    @Override
    public DeleteAccountApiComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences) {
      // A null argument throws NullPointerException here instead of later, when getProvider first
      // resolves the chain.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      return new DeleteAccountApiComponentImpl(new DeleteAccountApiModule(), networkComponent, userPreferences);
    }
  }

  private static final class DeleteAccountApiComponentImpl implements DeleteAccountApiComponent {
    private final DeleteAccountApiComponentImpl deleteAccountApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<DeleteAccountService> service$app_cyvavanReleaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<IDeleteAccountProvider> provider$app_cyvavanReleaseProvider;

    private DeleteAccountApiComponentImpl(DeleteAccountApiModule deleteAccountApiModuleParam,
        NetworkComponent networkComponentParam, UserPreferences userPreferencesParam) {

      initialize(deleteAccountApiModuleParam, networkComponentParam, userPreferencesParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeleteAccountApiModule deleteAccountApiModuleParam,
        final NetworkComponent networkComponentParam, final UserPreferences userPreferencesParam) {
      // Order matters: each provider made here is handed to the next line's create call, so moving
      // a line above its inputs would pass a still-null field.
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      // DoubleCheck keeps the first service it gets, so within one component the Retrofit provider
      // is asked only once for it, although ProvideCoroutineRetrofitProvider itself delegates on
      // every get.
      this.service$app_cyvavanReleaseProvider = DoubleCheck.provider(DeleteAccountApiModule_Service$app_cyvavanReleaseFactory.create(deleteAccountApiModuleParam, provideCoroutineRetrofitProvider));
      // InstanceFactory hands back the same preferences object on every get.
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      this.provider$app_cyvavanReleaseProvider = DoubleCheck.provider(DeleteAccountApiModule_Provider$app_cyvavanReleaseFactory.create(deleteAccountApiModuleParam, service$app_cyvavanReleaseProvider, userPreferencesProvider));
    }

    @Override
    public IDeleteAccountProvider getProvider() {
      // The first call builds the service and then the provider; later calls on the same component
      // return that same IDeleteAccountProvider.
      return provider$app_cyvavanReleaseProvider.get();
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // Throws NullPointerException if the network component returns null for its Retrofit.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
