package com.cyvavan.app.features.register.confirm.dependency;

import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel;

import v7.b_2;
import v7.d_2;

/**
 * Builds the confirm-screen view model from the activity and a ConfirmRegisterViewModel.Factory,
 * both taken from providers.
 */
public final class ConfirmRegisterModule_ViewModelFactory implements b_2<ConfirmRegisterViewModel> {
  private final ConfirmRegisterModule module;

  private final Y7.a_2<ConfirmRegisterActivity> activityProvider;

  private final Y7.a_2<ConfirmRegisterViewModel.Factory> factoryProvider;

  public ConfirmRegisterModule_ViewModelFactory(ConfirmRegisterModule module,
      Y7.a_2<ConfirmRegisterActivity> activityProvider,
      Y7.a_2<ConfirmRegisterViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ConfirmRegisterModule_ViewModelFactory create(ConfirmRegisterModule module,
      Y7.a_2<ConfirmRegisterActivity> activityProvider,
      Y7.a_2<ConfirmRegisterViewModel.Factory> factoryProvider) {
    return new ConfirmRegisterModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Static route for callers that already hold the arguments. It goes through the same d_2.e step
   * as get(), so both routes return the same kind of result.
   */
  public static ConfirmRegisterViewModel viewModel(ConfirmRegisterModule instance,
      ConfirmRegisterActivity activity, ConfirmRegisterViewModel.Factory factory) {
    return d_2.e(instance.viewModel(activity, factory));
  }

  @Override
  public ConfirmRegisterViewModel get() {
    // Both providers are read on every call. Any reuse of the result depends on how the component
    // wraps this factory.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
