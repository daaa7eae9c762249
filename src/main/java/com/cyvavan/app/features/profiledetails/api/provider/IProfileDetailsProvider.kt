/*
 * Contract for the profile form's data: one read that returns the profile and optional personal
 * data, and one save that returns a field-error map. Both results carry either data or a failure.
 */
package com.cyvavan.app.features.profiledetails.api.provider

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.persondata.api.services.PersonDataService
import com.cyvavan.app.features.profiledetails.models.ProfileDetails
import com.cyvavan.app.features.profiledetails.models.ProfileDetailsData

interface IProfileDetailsProvider {
    /**
     * Data holds the profile and the personal data, or is null next to a failure.
     */
    suspend fun profileDetails(): Response<ProfileDetailsData, Failure>

    /** Saves the profile, then the personal data if given; the errors of both by field. */
    suspend fun updateProfileDetails(
        profile: ProfileDetails,
        personData: PersonDataService.PersonData?,
    ): Response<Map<String, String>, Failure>
}
