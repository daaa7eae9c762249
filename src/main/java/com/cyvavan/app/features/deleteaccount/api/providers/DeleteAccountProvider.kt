/*
 * Calls the delete-account endpoints with the current API key and turns every outcome into a
 * Response of data or failure instead of throwing.
 */
package com.cyvavan.app.features.deleteaccount.api.providers

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.deleteaccount.api.services.DeleteAccountService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import user.prefs.UserPreferences

internal class DeleteAccountProvider(
    private val service: DeleteAccountService,
    private val userPreferences: UserPreferences,
) : IDeleteAccountProvider {

    override suspend fun contacts() = call { service.getContactsAsync(userPreferences.getApiKey(), APPLICATION_ID) }

    override suspend fun deleteAccount() = call { service.deleteAccountAsync(userPreferences.getApiKey()) }

    /**
     * Awaits the request. Any thrown exception other than cancellation becomes a failure;
     * cancellation is rethrown so the coroutine still stops.
     */
    private suspend fun <T> call(request: () -> Deferred<retrofit2.Response<T>>): Response<T, Failure> =
        try {
            request().await().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response(null, e.getFailure())
        }

    companion object {
        /**
         * Sent with the contacts request.
         */
        private const val APPLICATION_ID = "com.cyvavan.app"
    }
}
