/*
 * Adapts the module's viewModelFactory method to Dagger's Factory interface. get() fetches the
 * register repository from its provider and passes it, with the module, to the static
 * viewModelFactory method, which throws a NullPointerException if the module returns null.
 */
package com.cyvavan.app.features.register.dependency;

import com.cyvavan.app.features.register.api.repository.RegisterRepository;
import com.cyvavan.app.features.register.ui.RegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ViewModelFactoryFactory implements Factory<RegisterViewModel.Factory> {
  private final RegisterModule module;

  private final Provider<RegisterRepository> registerRepositoryProvider;

  public RegisterModule_ViewModelFactoryFactory(RegisterModule module,
      Provider<RegisterRepository> registerRepositoryProvider) {
    this.module = module;
    this.registerRepositoryProvider = registerRepositoryProvider;
  }

  public static RegisterModule_ViewModelFactoryFactory create(RegisterModule module,
      Provider<RegisterRepository> registerRepositoryProvider) {
    return new RegisterModule_ViewModelFactoryFactory(module, registerRepositoryProvider);
  }

  public static RegisterViewModel.Factory viewModelFactory(RegisterModule instance,
      RegisterRepository registerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(registerRepository));
  }

  @Override
  public RegisterViewModel.Factory get() {
    // Each call fetches the repository again and calls the module again; caching comes only from
    // an outer DoubleCheck.
    return viewModelFactory(module, registerRepositoryProvider.get());
  }
}
