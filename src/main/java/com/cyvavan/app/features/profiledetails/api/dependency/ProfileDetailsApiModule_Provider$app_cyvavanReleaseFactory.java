/*
 * Supplies the IProfileDetailsProvider by fetching a ProfileDetailsService, a PersonDataRepository
 * and UserPreferences from three providers and passing them to
 * ProfileDetailsApiModule.provider$app_cyvavanRelease. The static method of the same name performs
 * the module call and the null check, so it can be called with ready-made arguments and no factory
 * instance. The factory itself keeps no state beyond the module and providers given to it.
 */
package com.cyvavan.app.features.profiledetails.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider;
import com.cyvavan.app.features.profiledetails.api.service.ProfileDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDetailsApiModule_Provider$app_cyvavanReleaseFactory implements Factory<IProfileDetailsProvider> {
  private final ProfileDetailsApiModule module;

  private final Provider<ProfileDetailsService> serviceProvider;

  private final Provider<PersonDataRepository> personDataRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ProfileDetailsApiModule_Provider$app_cyvavanReleaseFactory(
      ProfileDetailsApiModule module, Provider<ProfileDetailsService> serviceProvider,
      Provider<PersonDataRepository> personDataRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.personDataRepositoryProvider = personDataRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public IProfileDetailsProvider get() {
    // Dependencies are fetched in argument order: service, then repository, then preferences. On
    // the first call through memoized providers this is the point where those objects get built.
    // Without caching, every call here would build a new provider.
    return provider$app_cyvavanRelease(module, serviceProvider.get(), personDataRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static ProfileDetailsApiModule_Provider$app_cyvavanReleaseFactory create(
      ProfileDetailsApiModule module, Provider<ProfileDetailsService> serviceProvider,
      Provider<PersonDataRepository> personDataRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ProfileDetailsApiModule_Provider$app_cyvavanReleaseFactory(module, serviceProvider, personDataRepositoryProvider, userPreferencesProvider);
  }

  public static IProfileDetailsProvider provider$app_cyvavanRelease(ProfileDetailsApiModule instance,
      ProfileDetailsService service, PersonDataRepository personDataRepository,
      UserPreferences userPreferences) {
    // Throws if the module returns null, so consumers never receive a null details provider.
    return Preconditions.checkNotNullFromProvides(instance.provider$app_cyvavanRelease(service, personDataRepository, userPreferences));
  }
}
