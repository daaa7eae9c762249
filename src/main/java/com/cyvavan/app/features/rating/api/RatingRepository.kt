/*
 * Calls the rating endpoints with the stored apiKey: rating() turns every outcome into a Response
 * holding either the body or a Failure, while vote() sends the answer and reports nothing back.
 */
package com.cyvavan.app.features.rating.api

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import timber.log.Timber
import user.prefs.UserPreferences

class RatingRepository(
    private val userPreferences: UserPreferences,
    private val service: RatingService,
) {

    /**
     * Any throwable, a network error included, becomes a Response with no data and the failure
     * from getFailure(); getBodyOrFailure is given an UNEXPECTED failure with no message.
     */
    suspend fun rating(): Response<RatingService.Response?, Failure?> = try {
        service.rating(userPreferences.getApiKey()).getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
    } catch (t: Throwable) {
        Response(null, t.getFailure())
    }

    /**
     * "Later" sends false, "rate now" true; a failed vote is only logged.
     */
    suspend fun vote(vote: Boolean) {
        runCatching { service.vote(userPreferences.getApiKey(), vote) }
            .onFailure { Timber.e("Vote failed: $it") }
    }
}
