/*
 * Creates the delete-account Retrofit service and wraps it in the provider that adds the stored
 * API key. Neither binding is scoped, so each request for a provider builds a new service and a
 * new provider.
 */
package com.cyvavan.app.features.deleteaccount.api.dependency

import com.cyvavan.app.features.deleteaccount.api.providers.DeleteAccountProvider
import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider
import com.cyvavan.app.features.deleteaccount.api.services.DeleteAccountService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class DeleteAccountApiModule {

    @Provides
    internal fun service(retrofit: Retrofit): DeleteAccountService = retrofit.create(DeleteAccountService::class.java)

    @Provides
    internal fun provider(service: DeleteAccountService, userPreferences: UserPreferences): IDeleteAccountProvider =
        DeleteAccountProvider(service, userPreferences)
}
