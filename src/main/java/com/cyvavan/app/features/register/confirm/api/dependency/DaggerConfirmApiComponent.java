/*
 * Builds the confirm step's dependencies from a NetworkComponent and exposes one ConfirmRepository
 * through getConfirmRepository. After a null check, initialize chains three providers. The first
 * pulls a Retrofit from the network component, the second memoizes a ConfirmService built from it,
 * and the third memoizes a ConfirmRepository built from that service. The first
 * getConfirmRepository call builds the service and the repository, and later calls on the same
 * component return that same repository.
 */
package com.cyvavan.app.features.register.confirm.api.dependency;

import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository;
import com.cyvavan.app.features.register.confirm.api.services.ConfirmService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerConfirmApiComponent {
  private DaggerConfirmApiComponent() {
  }

  public static ConfirmApiComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ConfirmApiComponent.Factory {
    @Override
    public ConfirmApiComponent create(NetworkComponent networkComponent) {
      // A null network component fails here, at creation, instead of at the first
      // getConfirmRepository call, when a Retrofit would first be requested.
      Preconditions.checkNotNull(networkComponent);
      return new ConfirmApiComponentImpl(new ConfirmApiModule(), networkComponent);
    }
  }

  private static final class ConfirmApiComponentImpl implements ConfirmApiComponent {
    private final ConfirmApiComponentImpl confirmApiComponentImpl = this;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<ConfirmService> confirmService$app_cyvavanReleaseProvider;

    private Provider<ConfirmRepository> confirmRepository$app_cyvavanReleaseProvider;

    private ConfirmApiComponentImpl(ConfirmApiModule confirmApiModuleParam,
        NetworkComponent networkComponent) {
      initialize(confirmApiModuleParam, networkComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfirmApiModule confirmApiModuleParam,
        final NetworkComponent networkComponent) {
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponent);
      // DoubleCheck makes the service a single instance per component, so every repository request
      // shares one service.
      this.confirmService$app_cyvavanReleaseProvider = DoubleCheck.provider(ConfirmApiModule_ConfirmService$app_cyvavanReleaseFactory.create(confirmApiModuleParam, provideCoroutineRetrofitProvider));
      // This must run after the previous line, because the repository factory captures the service
      // provider field as it stands now. Run any earlier, the field would still be null.
      this.confirmRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(ConfirmApiModule_ConfirmRepository$app_cyvavanReleaseFactory.create(confirmApiModuleParam, confirmService$app_cyvavanReleaseProvider));
    }

    @Override
    public ConfirmRepository getConfirmRepository() {
      // Nothing is requested from the network component until this method first runs.
      return confirmRepository$app_cyvavanReleaseProvider.get();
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
