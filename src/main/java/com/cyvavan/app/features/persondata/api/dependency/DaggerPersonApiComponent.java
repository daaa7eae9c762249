/*
 * Assembles the person-data API graph. The builder needs a NetworkComponent and defaults the
 * PersonApiModule. The component turns the network component's Retrofit into a PersonDataService
 * and then into a PersonDataRepository. initialize only wires providers; nothing is built until
 * getPersonDataRepository is first called, which builds the service, pulling Retrofit, and caches
 * both.
 */
package com.cyvavan.app.features.persondata.api.dependency;

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;
import com.cyvavan.app.features.persondata.api.services.PersonDataService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.NetworkComponent;

import retrofit2.Retrofit;

public final class DaggerPersonApiComponent {
  private DaggerPersonApiComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PersonApiModule personApiModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    public Builder personApiModule(PersonApiModule personApiModule) {
      // Passing null throws at once instead of at build time.
      this.personApiModule = Preconditions.checkNotNull(personApiModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public PersonApiComponent build() {
      // An unset module is replaced by a new default instance, so setting it is optional; the
      // network component has no such default.
      if (personApiModule == null) {
        this.personApiModule = new PersonApiModule();
      }
      // Fails with an exception naming NetworkComponent when networkComponent was never set, so
      // build cannot produce a component without a Retrofit source.
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      return new PersonApiComponentImpl(personApiModule, networkComponent);
    }
  }

  private static final class PersonApiComponentImpl implements PersonApiComponent {
    private final PersonApiComponentImpl personApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<PersonDataService> personDataService$app_cyvavanReleaseProvider;

    private Provider<PersonDataRepository> personDataRepository$app_cyvavanReleaseProvider;

    private PersonApiComponentImpl(PersonApiModule personApiModuleParam,
        NetworkComponent networkComponentParam) {
      initialize(personApiModuleParam, networkComponentParam);
    }

    private void initialize(final PersonApiModule personApiModuleParam,
        final NetworkComponent networkComponentParam) {
      this.provideCoroutineRetrofitProvider = new com.cyvavan.app.features.persondata.api.dependency.DaggerPersonApiComponent.PersonApiComponentImpl.ProvideCoroutineRetrofitProvider(networkComponentParam);
      // DoubleCheck keeps one service and one repository per component. Retrofit is therefore only
      // requested when the service is first built.
      this.personDataService$app_cyvavanReleaseProvider = DoubleCheck.provider(PersonApiModule_PersonDataService$app_cyvavanReleaseFactory.create(personApiModuleParam, provideCoroutineRetrofitProvider));
      // The repository is built from the cached service provider, so each component instance holds
      // one service and one repository; a second built component makes its own pair.
      this.personDataRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(PersonApiModule_PersonDataRepository$app_cyvavanReleaseFactory.create(personApiModuleParam, personDataService$app_cyvavanReleaseProvider));
    }

    @Override
    public PersonDataRepository getPersonDataRepository() {
      return personDataRepository$app_cyvavanReleaseProvider.get();
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // Asks the network component on every call, and turns a null Retrofit into an exception
        // here instead of passing it to the module.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
