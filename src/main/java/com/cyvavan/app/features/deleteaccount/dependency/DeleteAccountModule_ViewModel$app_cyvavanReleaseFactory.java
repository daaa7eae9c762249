/*
 * Builds the DeleteAccountViewModel by passing the activity and a DeleteAccountViewModel.Factory
 * to DeleteAccountModule. In DaggerDeleteAccountComponent the activity comes from InstanceFactory.
 * Both this factory and the view model factory are DoubleCheck-wrapped there, giving one view
 * model per component.
 */
package com.cyvavan.app.features.deleteaccount.dependency;

import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity;
import com.cyvavan.app.features.deleteaccount.DeleteAccountViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteAccountModule_ViewModel$app_cyvavanReleaseFactory implements Factory<DeleteAccountViewModel> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountActivity> activityProvider;

  private final Provider<DeleteAccountViewModel.Factory> factoryProvider;

  public DeleteAccountModule_ViewModel$app_cyvavanReleaseFactory(DeleteAccountModule module,
      Provider<DeleteAccountActivity> activityProvider,
      Provider<DeleteAccountViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // The activity is resolved before the factory, and both are resolved again on each get().
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }

  public static DeleteAccountModule_ViewModel$app_cyvavanReleaseFactory create(
      DeleteAccountModule module, Provider<DeleteAccountActivity> activityProvider,
      Provider<DeleteAccountViewModel.Factory> factoryProvider) {
    return new DeleteAccountModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  public static DeleteAccountViewModel viewModel$app_cyvavanRelease(DeleteAccountModule instance,
      DeleteAccountActivity activity, DeleteAccountViewModel.Factory factory) {
    // A null view model from the module throws NullPointerException rather than reaching the
    // activity's field.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }
}
