/*
 * Retrofit declaration of the password call: the request goes as the POST body and the API key as
 * the apiKey query parameter, and the provider awaits the returned Deferred.
 */
package com.cyvavan.app.features.changepassword.api.service

import com.cyvavan.app.features.changepassword.models.ChangePasswordRequest
import com.cyvavan.app.features.changepassword.models.ChangePasswordResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ChangePasswordService {

    @POST("api/v1/user/change-password")
    fun changePasswordAsync(
        @Body request: ChangePasswordRequest,
        @Query("apiKey") apiKey: String,
    ): Deferred<Response<ChangePasswordResponse>>
}
