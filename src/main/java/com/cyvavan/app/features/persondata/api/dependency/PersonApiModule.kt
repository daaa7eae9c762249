/*
 * Creates the person-data Retrofit service and wraps it in a repository. Neither method is scoped,
 * so each injection builds new instances.
 */
package com.cyvavan.app.features.persondata.api.dependency

import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository
import com.cyvavan.app.features.persondata.api.services.PersonDataService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class PersonApiModule {

    /**
     * The Retrofit argument comes from NetworkComponent, a dependency of PersonApiComponent.
     */
    @Provides
    internal fun personDataService(coroutineRetrofit: Retrofit): PersonDataService =
        coroutineRetrofit.create(PersonDataService::class.java)

    @Provides
    internal fun personDataRepository(personDataService: PersonDataService): PersonDataRepository =
        PersonDataRepository(personDataService)
}
