/*
 * Builds the register feature's dependencies from a NetworkComponent and exposes one
 * RegisterRepository through getRegisterRepository. After a null check, initialize chains three
 * providers. The first pulls a Retrofit from the network component, the second memoizes a
 * RegisterService built from it, and the third memoizes a RegisterRepository built from that
 * service. The first getRegisterRepository call builds the service and the repository, and later
 * calls on the same component return that same repository.
 */
package com.cyvavan.app.features.register.api.dependency;

import com.cyvavan.app.features.register.api.repository.RegisterRepository;
import com.cyvavan.app.features.register.api.services.RegisterService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerRegisterApiComponent {
  private DaggerRegisterApiComponent() {
  }

  public static RegisterApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements RegisterApiComponent.Factory {
    @Override
    public RegisterApiComponent create(NetworkComponent networkComponent) {
      // A null network component fails here, at creation, instead of at the first
      // getRegisterRepository call, when a Retrofit would first be requested.
      Preconditions.checkNotNull(networkComponent);
      return new RegisterApiComponentImpl(new RegisterApiModule(), networkComponent);
    }
  }

  private static final class RegisterApiComponentImpl implements RegisterApiComponent {
    private final RegisterApiComponentImpl registerApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<RegisterService> registerService$app_cyvavanReleaseProvider;

    private Provider<RegisterRepository> registerRepository$app_cyvavanReleaseProvider;

    private RegisterApiComponentImpl(RegisterApiModule registerApiModuleParam,
        NetworkComponent networkComponent) {
      initialize(registerApiModuleParam, networkComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegisterApiModule registerApiModuleParam,
        final NetworkComponent networkComponent) {
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponent);
      // DoubleCheck makes the service a single instance per component, so every repository request
      // shares one service.
      this.registerService$app_cyvavanReleaseProvider = DoubleCheck.provider(RegisterApiModule_RegisterService$app_cyvavanReleaseFactory.create(registerApiModuleParam, provideCoroutineRetrofitProvider));
      // This must run after the previous line, because the repository factory captures the service
      // provider field as it stands now. Run any earlier, the field would still be null.
      this.registerRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(RegisterApiModule_RegisterRepository$app_cyvavanReleaseFactory.create(registerApiModuleParam, registerService$app_cyvavanReleaseProvider));
    }

    @Override
    public RegisterRepository getRegisterRepository() {
      // Nothing is requested from the network component until this method first runs.
      return registerRepository$app_cyvavanReleaseProvider.get();
    }

    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // A null from networkComponent.provideCoroutineRetrofit() throws here.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}
