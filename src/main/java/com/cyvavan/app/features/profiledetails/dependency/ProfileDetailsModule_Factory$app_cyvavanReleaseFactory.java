/*
 * Supplies a ProfileDetailsViewModel.Factory by passing a details provider and a list of string
 * pairs to ProfileDetailsModule.factory$app_cyvavanRelease. The list comes from countriesProvider
 * and is passed as the module's languages argument. DaggerProfileDetailsComponent feeds that
 * provider with its languages list. The static method does the module call and the null check, so
 * it works without a factory instance.
 */
package com.cyvavan.app.features.profiledetails.dependency;

import kotlin.Pair;

import com.cyvavan.app.features.profiledetails.ProfileDetailsViewModel;
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDetailsModule_Factory$app_cyvavanReleaseFactory implements Factory<ProfileDetailsViewModel.Factory> {
  private final ProfileDetailsModule module;

  private final Provider<IProfileDetailsProvider> providerProvider;

  private final Provider<List<Pair<String, String>>> countriesProvider;

  public ProfileDetailsModule_Factory$app_cyvavanReleaseFactory(ProfileDetailsModule module,
      Provider<IProfileDetailsProvider> providerProvider,
      Provider<List<Pair<String, String>>> countriesProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.countriesProvider = countriesProvider;
  }

  @Override
  public ProfileDetailsViewModel.Factory get() {
    // Fetches the details provider before the list; each get builds a new factory unless the
    // caller memoizes this one, as the profile-details component does.
    return factory$app_cyvavanRelease(module, providerProvider.get(), countriesProvider.get());
  }

  public static ProfileDetailsModule_Factory$app_cyvavanReleaseFactory create(
      ProfileDetailsModule module, Provider<IProfileDetailsProvider> providerProvider,
      Provider<List<Pair<String, String>>> countriesProvider) {
    return new ProfileDetailsModule_Factory$app_cyvavanReleaseFactory(module, providerProvider, countriesProvider);
  }

  public static ProfileDetailsViewModel.Factory factory$app_cyvavanRelease(
      ProfileDetailsModule instance, IProfileDetailsProvider provider,
      List<Pair<String, String>> languages) {
    // Throws if the module returns a null factory, so the view-model factory class never receives
    // one.
    return Preconditions.checkNotNullFromProvides(instance.factory$app_cyvavanRelease(provider, languages));
  }
}
