/*
 * Builds the object graph for the registration screen from an API component and the activity,
 * after null-checking both. The component wires providers bottom-up: the activity as a fixed
 * instance and the repository read from the API component, then a cached view-model factory and a
 * cached view model. getViewModel() and inject() share that view-model provider, so both yield one
 * instance per component.
 */
package com.cyvavan.app.features.register.dependency;

import com.cyvavan.app.features.register.api.dependency.RegisterApiComponent;
import com.cyvavan.app.features.register.api.repository.RegisterRepository;
import com.cyvavan.app.features.register.ui.RegisterActivity;
import com.cyvavan.app.features.register.ui.RegisterActivity_MembersInjector;
import com.cyvavan.app.features.register.ui.RegisterViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRegisterComponent {
  private DaggerRegisterComponent() {
  }

  public static RegisterComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements RegisterComponent.Factory {
    @Override
    public RegisterComponent create(RegisterApiComponent apiComponent,
        RegisterActivity registerActivity) {
      Preconditions.checkNotNull(apiComponent);
      Preconditions.checkNotNull(registerActivity);
      // Each component gets a new RegisterModule, so no module instance is shared between
      // components.
      return new RegisterComponentImpl(new RegisterModule(), apiComponent, registerActivity);
    }
  }

  private static final class RegisterComponentImpl implements RegisterComponent {
    private final RegisterComponentImpl registerComponentImpl = this;

    private Provider<RegisterRepository> getRegisterRepositoryProvider;

    private Provider<RegisterActivity> registerActivityProvider;

    private Provider<RegisterViewModel.Factory> viewModelFactoryProvider;

    private Provider<RegisterViewModel> viewModelProvider;

    private RegisterComponentImpl(RegisterModule registerModule, RegisterApiComponent apiComponent,
        RegisterActivity registerActivity) {

      initialize(registerModule, apiComponent, registerActivity);
    }

    private void initialize(final RegisterModule registerModule,
        final RegisterApiComponent apiComponent, final RegisterActivity registerActivity) {
      // Order matters: each provider must be assigned before a later create call stores it, or
      // null would be captured in the chain.
      this.registerActivityProvider = InstanceFactory.create(registerActivity);
      this.getRegisterRepositoryProvider = new RegisterComponentImpl.GetRegisterRepositoryProvider(apiComponent);
      // DoubleCheck caches the factory, so the repository is fetched from the API component once,
      // when the view model is first requested.
      this.viewModelFactoryProvider = DoubleCheck.provider(RegisterModule_ViewModelFactoryFactory.create(registerModule, getRegisterRepositoryProvider));
      this.viewModelProvider = DoubleCheck.provider(RegisterModule_ViewModelFactory.create(registerModule, registerActivityProvider, viewModelFactoryProvider));
    }

    @Override
    public RegisterViewModel getViewModel() {
      return viewModelProvider.get();
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      // Writes the field directly with the cached instance, matching what getViewModel() returns.
      RegisterActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    private static final class GetRegisterRepositoryProvider implements Provider<RegisterRepository> {
      private final RegisterApiComponent apiComponent;

      GetRegisterRepositoryProvider(RegisterApiComponent apiComponent) {
        this.apiComponent = apiComponent;
      }

      @Override
      public RegisterRepository get() {
        // Throws a NullPointerException if the API component's accessor returns null.
        return Preconditions.checkNotNullFromComponent(apiComponent.getRegisterRepository());
      }
    }
  }
}
