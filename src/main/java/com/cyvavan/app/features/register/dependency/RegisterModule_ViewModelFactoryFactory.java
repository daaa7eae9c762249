package com.cyvavan.app.features.register.dependency;

import com.cyvavan.app.features.register.api.repository.RegisterRepository;
import com.cyvavan.app.features.register.ui.RegisterViewModel;

import v7.b_2;
import v7.d_2;

/**
 * Yields the RegisterViewModel.Factory. Unlike the confirm version, it takes only the repository.
 */
public final class RegisterModule_ViewModelFactoryFactory implements b_2<RegisterViewModel.Factory> {
  private final RegisterModule module;

  private final Y7.a_2<RegisterRepository> registerRepositoryProvider;

  public RegisterModule_ViewModelFactoryFactory(RegisterModule module,
      Y7.a_2<RegisterRepository> registerRepositoryProvider) {
    this.module = module;
    this.registerRepositoryProvider = registerRepositoryProvider;
  }

  public static RegisterModule_ViewModelFactoryFactory create(RegisterModule module,
      Y7.a_2<RegisterRepository> registerRepositoryProvider) {
    return new RegisterModule_ViewModelFactoryFactory(module, registerRepositoryProvider);
  }

  public static RegisterViewModel.Factory viewModelFactory(RegisterModule instance,
      RegisterRepository registerRepository) {
    return d_2.e(instance.viewModelFactory(registerRepository));
  }

  @Override
  public RegisterViewModel.Factory get() {
    // The repository is pulled on every call, and this class does no caching.
    return viewModelFactory(module, registerRepositoryProvider.get());
  }
}
