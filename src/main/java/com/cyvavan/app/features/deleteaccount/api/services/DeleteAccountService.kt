/*
 * Retrofit declarations of the two delete-account requests. Both pass the API key as a query
 * parameter, and the delete is a POST without a body.
 */
package com.cyvavan.app.features.deleteaccount.api.services

import com.cyvavan.app.features.deleteaccount.models.DeleteAccountResponse
import com.cyvavan.app.features.info.api.Contacts
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DeleteAccountService {

    /** Who to write to instead: the distributor's contact. */
    @GET("api/v1/distributor/contacts")
    fun getContactsAsync(
        @Query("apiKey") apiKey: String,
        @Query("applicationId") applicationId: String,
    ): Deferred<Response<Contacts>>

    @POST("api/v1/user/delete")
    fun deleteAccountAsync(@Query("apiKey") apiKey: String): Deferred<Response<DeleteAccountResponse>>
}
