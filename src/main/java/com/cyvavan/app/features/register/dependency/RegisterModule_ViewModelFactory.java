package com.cyvavan.app.features.register.dependency;

import com.cyvavan.app.features.register.ui.RegisterActivity;
import com.cyvavan.app.features.register.ui.RegisterViewModel;

import v7.b_2;
import v7.d_2;

/**
 * Builds RegisterViewModel from the activity and a RegisterViewModel.Factory, both taken from
 * providers.
 */
public final class RegisterModule_ViewModelFactory implements b_2<RegisterViewModel> {
  private final RegisterModule module;

  private final Y7.a_2<RegisterActivity> activityProvider;

  private final Y7.a_2<RegisterViewModel.Factory> factoryProvider;

  public RegisterModule_ViewModelFactory(RegisterModule module,
      Y7.a_2<RegisterActivity> activityProvider,
      Y7.a_2<RegisterViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static RegisterModule_ViewModelFactory create(RegisterModule module,
      Y7.a_2<RegisterActivity> activityProvider,
      Y7.a_2<RegisterViewModel.Factory> factoryProvider) {
    return new RegisterModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static RegisterViewModel viewModel(RegisterModule instance,
      RegisterActivity activity, RegisterViewModel.Factory factory) {
    // Same path that get() uses, for callers that already have the activity and factory.
    return d_2.e(instance.viewModel(activity, factory));
  }

  @Override
  public RegisterViewModel get() {
    // Both providers are read on every call, and no result is kept in this class.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
