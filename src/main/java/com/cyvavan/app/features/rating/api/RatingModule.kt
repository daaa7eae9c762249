/*
 * Builds the rating Retrofit service from the shared Retrofit instance and wraps it, with the user
 * preferences, in a new RatingRepository on each injection.
 */
package com.cyvavan.app.features.rating.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class RatingModule {

    @Provides
    internal fun service(coroutineRetrofit: Retrofit): RatingService = coroutineRetrofit.create(RatingService::class.java)

    @Provides
    internal fun repository(prefs: UserPreferences, service: RatingService) = RatingRepository(prefs, service)
}
