/*
 * Turns the Retrofit instance from the component's dependencies into a ChangePasswordService and
 * wraps it, together with the user preferences that supply the API key, in the provider. Neither
 * binding is scoped, so each request for one builds a new object.
 */
package com.cyvavan.app.features.changepassword.api.dependency

import com.cyvavan.app.features.changepassword.api.provider.ChangePasswordProvider
import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider
import com.cyvavan.app.features.changepassword.api.service.ChangePasswordService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class ChangePasswordApiModule {

    @Provides
    internal fun service(coroutineRetrofit: Retrofit): ChangePasswordService =
        coroutineRetrofit.create(ChangePasswordService::class.java)

    @Provides
    internal fun provider(service: ChangePasswordService, userPreferences: UserPreferences): IChangePasswordProvider =
        ChangePasswordProvider(service, userPreferences)
}
