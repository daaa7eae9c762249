/*
 * Retrofit declarations for reading and changing the profile on one path, GET and POST, with the
 * API key as a query parameter.
 */
package com.cyvavan.app.features.profiledetails.api.service

import com.cyvavan.app.features.profiledetails.models.ProfileDetails
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileDetailsService {

    /**
     * Returns a Deferred HTTP response, which the provider awaits and unwraps itself.
     */
    @GET("api/v1/user/profile")
    fun profileDetailsAsync(@Query("apiKey") apiKey: String): Deferred<Response<ProfileDetails>>

    /** Answers the profile after the change, or why it was refused. */
    @POST("api/v1/user/profile")
    fun updateProfileDetailsAsync(
        @Body details: ProfileDetails,
        @Query("apiKey") apiKey: String,
    ): Deferred<Response<ProfileDetails>>
}
