/*
 * Retrofit definition of the distributor contacts GET request, keyed by API key and application id
 * and returned as a Deferred.
 */
package com.cyvavan.app.features.info.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ContactInfoService {
    @GET("api/v1/distributor/contacts")
    fun getContactsAsync(
        @Query("apiKey") key: String,
        @Query("applicationId") appId: String
    ): Deferred<Response<Contacts>>
}
