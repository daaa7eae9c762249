/*
 * Retrofit declarations for the company details: one path is read with GET and written with POST,
 * with the full CompanyDetails as body. Both calls carry the API key as the apiKey query parameter
 * and return a Deferred to await.
 */
package com.cyvavan.app.features.companydetails.api.services

import com.cyvavan.app.features.companydetails.models.CompanyDetails
import com.cyvavan.app.features.companydetails.models.CompanyDetailsUpdateResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CompanyDetailsService {

    @GET("api/v1/company/details")
    fun companyDetails(@Query("apiKey") apiKey: String): Deferred<Response<CompanyDetails>>

    @POST("api/v1/company/details")
    fun updateCompanyDetails(
        @Body details: CompanyDetails,
        @Query("apiKey") apiKey: String,
    ): Deferred<Response<CompanyDetailsUpdateResponse>>
}
