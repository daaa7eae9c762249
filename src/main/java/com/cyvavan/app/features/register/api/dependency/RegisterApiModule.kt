/*
 * Creates the registration Retrofit service with the reified create() extension and wraps it in a
 * RegisterRepository; nothing is scoped, so each request builds new instances of both.
 */
package com.cyvavan.app.features.register.api.dependency

import com.cyvavan.app.features.register.api.repository.RegisterRepository
import com.cyvavan.app.features.register.api.services.RegisterService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create

@Module
class RegisterApiModule {

    @Provides
    internal fun registerService(coroutineRetrofit: Retrofit): RegisterService = coroutineRetrofit.create()

    @Provides
    internal fun registerRepository(registerService: RegisterService): RegisterRepository =
        RegisterRepository(registerService)
}
