/*
 * Builds the ChangePasswordViewModel by handing ChangePasswordModule both the view model factory
 * and the activity. It ends the chain that starts at the API component: get() pulls the factory,
 * which may in turn pull the IChangePasswordProvider, and then reads the activity passed at
 * component creation. DaggerChangePasswordComponent caches its result per component with
 * DoubleCheck.
 */
package com.cyvavan.app.features.changepassword.dependency;

import com.cyvavan.app.features.changepassword.ChangePasswordActivity;
import com.cyvavan.app.features.changepassword.ChangePasswordViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordModule_ViewModel$app_cyvavanReleaseFactory implements Factory<ChangePasswordViewModel> {
  private final ChangePasswordModule module;

  private final Provider<ChangePasswordViewModel.Factory> factoryProvider;

  private final Provider<ChangePasswordActivity> activityProvider;

  public ChangePasswordModule_ViewModel$app_cyvavanReleaseFactory(ChangePasswordModule module,
      Provider<ChangePasswordViewModel.Factory> factoryProvider,
      Provider<ChangePasswordActivity> activityProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Argument order sets the fetch order: the factory, and anything it needs, is resolved before
    // the activity is read.
    return viewModel$app_cyvavanRelease(module, factoryProvider.get(), activityProvider.get());
  }

  public static ChangePasswordModule_ViewModel$app_cyvavanReleaseFactory create(
      ChangePasswordModule module,
      Provider<ChangePasswordViewModel.Factory> factoryProvider,
      Provider<ChangePasswordActivity> activityProvider) {
    return new ChangePasswordModule_ViewModel$app_cyvavanReleaseFactory(module, factoryProvider, activityProvider);
  }

  public static ChangePasswordViewModel viewModel$app_cyvavanRelease(ChangePasswordModule instance,
      ChangePasswordViewModel.Factory factory, ChangePasswordActivity activity) {
    // Throws NullPointerException here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(factory, activity));
  }
}
