/*
 * Calls the company details service with the stored API key and turns every outcome into a
 * Response holding either a body or a Failure. getBodyOrFailure gets an UNEXPECTED failure as its
 * fallback, and a thrown exception is converted by getFailure.
 */
package com.cyvavan.app.features.companydetails.api.providers

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.companydetails.api.services.CompanyDetailsService
import com.cyvavan.app.features.companydetails.models.CompanyDetails
import com.cyvavan.app.features.companydetails.models.CompanyDetailsUpdateResponse
import user.prefs.UserPreferences

internal class CompanyDetailsProvider(
    private val service: CompanyDetailsService,
    private val userPreferences: UserPreferences
) : ICompanyDetailsProvider {

    override suspend fun companyDetails(): Response<CompanyDetails, Failure> = runCatching {
        service.companyDetails(userPreferences.getApiKey()).await()
            .getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
    }.recover {
        // Any exception from the API key lookup, the call, await or getBodyOrFailure ends here, so
        // callers receive a Response rather than an exception.
        Response(null, it.getFailure())
    }.getOrDefault(Response(null, Failure(Failure.Kind.UNEXPECTED, null)))

    override suspend fun updateCompanyDetails(details: CompanyDetails): Response<CompanyDetailsUpdateResponse, Failure> = runCatching {
        service.updateCompanyDetails(details, userPreferences.getApiKey()).await()
            .getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
    }.recover {
        Response(null, it.getFailure())
    }.getOrDefault(Response(null, Failure(Failure.Kind.UNEXPECTED, null)))
}
