/*
 * Adapts the module's viewModel method to Dagger's Factory interface for RegisterViewModel. get()
 * resolves the activity and then the view-model factory from their providers and passes both, with
 * the module, to the static viewModel method, which throws a NullPointerException if the module
 * returns null.
 */
package com.cyvavan.app.features.register.dependency;

import com.cyvavan.app.features.register.ui.RegisterActivity;
import com.cyvavan.app.features.register.ui.RegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ViewModelFactory implements Factory<RegisterViewModel> {
  private final RegisterModule module;

  private final Provider<RegisterActivity> activityProvider;

  private final Provider<RegisterViewModel.Factory> factoryProvider;

  public RegisterModule_ViewModelFactory(RegisterModule module,
      Provider<RegisterActivity> activityProvider,
      Provider<RegisterViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static RegisterModule_ViewModelFactory create(RegisterModule module,
      Provider<RegisterActivity> activityProvider,
      Provider<RegisterViewModel.Factory> factoryProvider) {
    return new RegisterModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static RegisterViewModel viewModel(RegisterModule instance,
      RegisterActivity activity, RegisterViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }

  @Override
  public RegisterViewModel get() {
    // No result is stored here; DaggerRegisterComponent wraps this factory in DoubleCheck to get a
    // single view model.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
