/*
 * Builds the profile-details provider from two Retrofit services, the profile one and the
 * person-data one, plus user preferences. The person-data service and repository are created here,
 * not taken from PersonApiComponent. None of these methods is scoped, so each request for the
 * provider makes new instances.
 */
package com.cyvavan.app.features.profiledetails.api.dependency

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository
import com.cyvavan.app.features.persondata.api.services.PersonDataService
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider
import com.cyvavan.app.features.profiledetails.api.provider.ProfileDetailsProvider
import com.cyvavan.app.features.profiledetails.api.service.ProfileDetailsService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class ProfileDetailsApiModule {

    @Provides
    internal fun service(coroutineRetrofit: Retrofit): ProfileDetailsService =
        coroutineRetrofit.create(ProfileDetailsService::class.java)

    @Provides
    fun personDataService(coroutineRetrofit: Retrofit): PersonDataService =
        coroutineRetrofit.create(PersonDataService::class.java)

    @Provides
    fun personDataRepository(personDataService: PersonDataService) = PersonDataRepository(personDataService)

    /**
     * Exposed as the interface, so callers depend only on IProfileDetailsProvider.
     */
    @Provides
    internal fun provider(
        service: ProfileDetailsService,
        personDataRepository: PersonDataRepository,
        userPreferences: UserPreferences,
    ): IProfileDetailsProvider = ProfileDetailsProvider(service, personDataRepository, userPreferences)
}
