/*
 * Supplies the ProfileDetailsViewModel by passing the activity and a
 * ProfileDetailsViewModel.Factory, both taken from providers, to
 * ProfileDetailsModule.viewModel$app_cyvavanRelease. The static method does the module call and
 * the null check, so it works without a factory instance. In DaggerProfileDetailsComponent the
 * activity provider returns the instance given to create, and the factory provider is memoized.
 */
package com.cyvavan.app.features.profiledetails.dependency;

import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity;
import com.cyvavan.app.features.profiledetails.ProfileDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDetailsModule_ViewModel$app_cyvavanReleaseFactory implements Factory<ProfileDetailsViewModel> {
  private final ProfileDetailsModule module;

  private final Provider<ProfileDetailsActivity> activityProvider;

  private final Provider<ProfileDetailsViewModel.Factory> factoryProvider;

  public ProfileDetailsModule_ViewModel$app_cyvavanReleaseFactory(
      ProfileDetailsModule module, Provider<ProfileDetailsActivity> activityProvider,
      Provider<ProfileDetailsViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProfileDetailsViewModel get() {
    // Fetches the activity first, then the factory, and builds a view model on each call; the
    // component's DoubleCheck wrapper ensures this runs once per component.
    return viewModel$app_cyvavanRelease(module, activityProvider.get(), factoryProvider.get());
  }

  public static ProfileDetailsModule_ViewModel$app_cyvavanReleaseFactory create(
      ProfileDetailsModule module, Provider<ProfileDetailsActivity> activityProvider,
      Provider<ProfileDetailsViewModel.Factory> factoryProvider) {
    return new ProfileDetailsModule_ViewModel$app_cyvavanReleaseFactory(module, activityProvider, factoryProvider);
  }

  public static ProfileDetailsViewModel viewModel$app_cyvavanRelease(
      ProfileDetailsModule instance, ProfileDetailsActivity activity,
      ProfileDetailsViewModel.Factory factory) {
    // A null view model from the module throws here before it can be injected into the activity.
    return Preconditions.checkNotNullFromProvides(instance.viewModel$app_cyvavanRelease(activity, factory));
  }
}
