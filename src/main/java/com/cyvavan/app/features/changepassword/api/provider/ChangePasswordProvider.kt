/*
 * Performs the password call and folds every outcome into a Response: it awaits the Deferred, then
 * hands getBodyOrFailure an UNEXPECTED failure without a message for the case with no usable body.
 * The API key is read from the preferences on every call. Any exception becomes the failure from
 * getFailure, except CancellationException, which is rethrown so that cancelling the caller's
 * coroutine still stops it instead of being reported as an error.
 */
package com.cyvavan.app.features.changepassword.api.provider

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.changepassword.api.service.ChangePasswordService
import com.cyvavan.app.features.changepassword.models.ChangePasswordRequest
import com.cyvavan.app.features.changepassword.models.ChangePasswordResponse
import kotlinx.coroutines.CancellationException
import user.prefs.UserPreferences

internal class ChangePasswordProvider(
    private val service: ChangePasswordService,
    private val userPreferences: UserPreferences,
) : IChangePasswordProvider {

    override suspend fun changePassword(request: ChangePasswordRequest): Response<ChangePasswordResponse, Failure> =
        try {
            service.changePasswordAsync(request, userPreferences.getApiKey()).await()
                .getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response(null, e.getFailure())
        }
}
