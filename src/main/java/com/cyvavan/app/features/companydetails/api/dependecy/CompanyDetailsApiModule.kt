/*
 * Supplies the company details network pieces under the feature scope: a Retrofit-built service
 * and a provider that wraps it with the user preferences.
 */
package com.cyvavan.app.features.companydetails.api.dependecy

import com.cyvavan.app.core.dependency.scopes.FeatureScope
import com.cyvavan.app.features.companydetails.api.providers.CompanyDetailsProvider
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider
import com.cyvavan.app.features.companydetails.api.services.CompanyDetailsService
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences
import retrofit2.Retrofit

@Module
class CompanyDetailsApiModule {

    @Provides
    @FeatureScope
    internal fun companyDetailsProvider(
        service: CompanyDetailsService,
        userPreferences: UserPreferences
    ): ICompanyDetailsProvider = CompanyDetailsProvider(service, userPreferences)

    /**
     * Retrofit creates the service implementation from the CompanyDetailsService interface, and
     * the provider above depends on it.
     */
    @Provides
    @FeatureScope
    internal fun service(coroutineRetrofit: Retrofit): CompanyDetailsService =
        coroutineRetrofit.create(CompanyDetailsService::class.java)
}
