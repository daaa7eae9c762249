/*
 * Dagger module for the feature's network layer. It builds the Retrofit service from the Retrofit
 * instance that NetworkComponent supplies, then wraps it in the repository implementation, one of
 * each per feature scope.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency

import com.cyvavan.app.core.dependency.scopes.FeatureScope
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository
import com.cyvavan.app.features.payments.companypayments.api.repository.impl.CompanyPaymentsRepositoryImpl
import com.cyvavan.app.features.payments.companypayments.api.services.CompanyPaymentsService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class CompanyPaymentsApiModule {

  @FeatureScope
  @Provides
  internal fun paymentRepository(companyPaymentsService: CompanyPaymentsService): CompanyPaymentsRepository {
    return CompanyPaymentsRepositoryImpl(companyPaymentsService)
  }

  @FeatureScope
  @Provides
  internal fun paymentService(coroutineRetrofit: Retrofit): CompanyPaymentsService = coroutineRetrofit.create(CompanyPaymentsService::class.java)
}
