/*
 * Retrofit declarations for reading and saving the user's personal data on one path: GET reads it
 * and POST writes it. Both send the API key as a query parameter. The answers are plain bodies
 * with no Retrofit Response wrapper, so an HTTP error surfaces as an exception from the suspend
 * call.
 */
package com.cyvavan.app.features.persondata.api.services

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's personal (billing) data.
 */
interface PersonDataService {

    /** An empty object when nothing was saved yet. */
    @GET("api/v1/user/person-data")
    suspend fun getPersonData(@Query("apiKey") apiKey: String): PersonData

    /**
     * The whole PersonData goes as the request body. ProfileDetailsProvider treats a "failed"
     * status in the answer as a refusal and reads the field errors from it.
     */
    @POST("api/v1/user/person-data")
    suspend fun savePersonData(@Query("apiKey") apiKey: String, @Body personData: PersonData): SaveResponse

    /** birthDate is yyyy-MM-dd, country an ISO 3166 alpha-2 code. */
    data class PersonData(
        val firstName: String? = null,
        val lastName: String? = null,
        val birthDate: String? = null,
        val country: String? = null,
        val city: String? = null,
        val address: String? = null,
        val postCode: String? = null,
    )

    /** status is "success" or "failed"; a failure names the wrong fields in errors. */
    data class SaveResponse(
        val status: String?,
        val message: String?,
        val errors: Map<String, String>?,
        val data: PersonData?,
    )
}
