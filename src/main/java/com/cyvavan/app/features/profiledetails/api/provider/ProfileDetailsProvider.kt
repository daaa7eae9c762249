/*
 * Reads and saves the profile together with the optional personal data, turning network answers
 * into Response values. Each call runs inside call, which turns any thrown exception except
 * cancellation into a failure. Saving is sequential: the profile first, then the personal data
 * only if the profile was accepted. A personal-data refusal can therefore follow an already saved
 * profile.
 */
package com.cyvavan.app.features.profiledetails.api.provider

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository
import com.cyvavan.app.features.persondata.api.services.PersonDataService
import com.cyvavan.app.features.profiledetails.api.service.ProfileDetailsService
import com.cyvavan.app.features.profiledetails.models.ProfileDetails
import com.cyvavan.app.features.profiledetails.models.ProfileDetailsData
import kotlinx.coroutines.CancellationException
import user.prefs.UserPreferences

internal class ProfileDetailsProvider(
    private val service: ProfileDetailsService,
    private val personDataRepository: PersonDataRepository,
    private val userPreferences: UserPreferences,
) : IProfileDetailsProvider {

    /**
     * Both reads use the same API key, and the personal data is fetched only after the profile
     * arrived.
     */
    override suspend fun profileDetails(): Response<ProfileDetailsData, Failure> = call {
        val apiKey = userPreferences.getApiKey()
        val profile = service.profileDetailsAsync(apiKey).await().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        // A failed profile read returns its failure and skips the personal-data request.
        val data = profile.data ?: return@call Response(null, profile.failure)
        // Personal data exists only for users who gave it (for billing); an empty answer means none.
        val personData = personDataRepository.getPersonData(apiKey).takeIf { it != PersonDataService.PersonData() }
        // Example: an answer of {} leaves every field null, so it equals PersonData(), takeIf
        // yields null, and the form shows no personal rows.
        Response(ProfileDetailsData(data, personData), null)
    }

    override suspend fun updateProfileDetails(
        profile: ProfileDetails,
        personData: PersonDataService.PersonData?,
    ): Response<Map<String, String>, Failure> = call {
        val apiKey = userPreferences.getApiKey()
        // When refused, the profile answer body itself carries the status, message and errors.
        val saved = service.updateProfileDetailsAsync(profile, apiKey).await().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        val answer = saved.data ?: return@call Response(null, saved.failure)
        // A refused profile stops here, so the personal data is not sent at all.
        if (answer.status == STATUS_FAILED) return@call refused(answer.message, answer.errors)
        // Null personal data means the user has none, so only the profile is saved.
        if (personData != null) {
            val person = personDataRepository.savePersonData(apiKey, personData)
            // The profile is already saved at this point; a refusal reports only the personal-data
            // errors.
            if (person.status == STATUS_FAILED) return@call refused(person.message, person.errors)
        }
        // The empty map is the success signal the view model checks for.
        Response(emptyMap(), null)
    }

    /**
     * Example: status "failed" with errors {"postCode": message} returns that map as data. With no
     * errors, it returns an HTTP failure carrying the message instead.
     */
    private fun refused(message: String?, errors: Map<String, String>?): Response<Map<String, String>, Failure> =
        if (errors.isNullOrEmpty()) Response(null, Failure(Failure.Kind.HTTP, message)) else Response(errors, null)

    /**
     * Wraps a request so that exceptions become a failure response instead of escaping into the
     * caller's coroutine.
     */
    private suspend fun <T> call(request: suspend () -> Response<T, Failure>): Response<T, Failure> =
        try {
            request()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's scope stops normally instead of receiving a
            // failure.
            throw e
        } catch (e: Exception) {
            Response(null, e.getFailure())
        }

    companion object {
        /**
         * Any other status, including null, counts as accepted.
         */
        private const val STATUS_FAILED = "failed"
    }
}
