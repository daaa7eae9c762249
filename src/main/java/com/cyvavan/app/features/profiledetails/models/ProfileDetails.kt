package com.cyvavan.app.features.profiledetails.models

import com.cyvavan.app.features.persondata.api.services.PersonDataService

/**
 * The user's profile as the backend keeps it. Answers to a change carry status "failed", a
 * message and the wrong fields in errors when the change was refused.
 */
data class ProfileDetails(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val language: String? = null,
    val country_iso: String? = null,
    val status: String? = null,
    val message: String? = null,
    val errors: Map<String, String>? = null,
)

/** The profile and, if the user gave them, the personal (billing) data. */
data class ProfileDetailsData(
    val profile: ProfileDetails,
    val personData: PersonDataService.PersonData?,
)
