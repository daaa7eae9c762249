/*
 * Adapts the module's viewModel method to Dagger's Factory interface for ConfirmRegisterViewModel.
 * get() resolves the activity and then the view-model factory from their providers and passes
 * both, with the module, to the static viewModel method, which throws a NullPointerException if
 * the module returns null.
 */
package com.cyvavan.app.features.register.confirm.dependency;

import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmRegisterModule_ViewModelFactory implements Factory<ConfirmRegisterViewModel> {
  private final ConfirmRegisterModule module;

  private final Provider<ConfirmRegisterActivity> activityProvider;

  /**
   * In the component this is the DoubleCheck-wrapped provider over
   * ConfirmRegisterModule_ViewModelFactoryFactory, so every call here sees the same factory.
   */
  private final Provider<ConfirmRegisterViewModel.Factory> factoryProvider;

  public ConfirmRegisterModule_ViewModelFactory(ConfirmRegisterModule module,
      Provider<ConfirmRegisterActivity> activityProvider,
      Provider<ConfirmRegisterViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ConfirmRegisterModule_ViewModelFactory create(ConfirmRegisterModule module,
      Provider<ConfirmRegisterActivity> activityProvider,
      Provider<ConfirmRegisterViewModel.Factory> factoryProvider) {
    return new ConfirmRegisterModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  /**
   * Static route for callers that already hold the arguments. It goes through the same
   * checkNotNullFromProvides step as get(), so both routes return the same kind of result.
   */
  public static ConfirmRegisterViewModel viewModel(ConfirmRegisterModule instance,
      ConfirmRegisterActivity activity, ConfirmRegisterViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }

  @Override
  public ConfirmRegisterViewModel get() {
    // No result is stored between calls, so each get() repeats both provider lookups and the
    // module call.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
