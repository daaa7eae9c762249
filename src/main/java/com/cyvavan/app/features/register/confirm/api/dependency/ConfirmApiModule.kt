/*
 * Creates the confirmation Retrofit service with the reified create() extension and hands it to a
 * new ConfirmRepository; both providers are unscoped, so each request builds fresh instances.
 */
package com.cyvavan.app.features.register.confirm.api.dependency

import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository
import com.cyvavan.app.features.register.confirm.api.services.ConfirmService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create

@Module
class ConfirmApiModule {

    @Provides
    internal fun confirmService(coroutineRetrofit: Retrofit): ConfirmService = coroutineRetrofit.create()

    @Provides
    internal fun confirmRepository(confirmService: ConfirmService): ConfirmRepository =
        ConfirmRepository(confirmService)
}
