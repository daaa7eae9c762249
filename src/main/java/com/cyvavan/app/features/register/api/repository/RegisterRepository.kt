/*
 * Sends the registration request and folds the result into a Response of body or Failure, so an
 * exception from the call never reaches the view model.
 */
package com.cyvavan.app.features.register.api.repository

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.register.api.services.RegisterService
import com.cyvavan.app.features.register.models.RegisterRequest
import com.cyvavan.app.features.register.models.RegisterResponse

class RegisterRepository constructor(
    private val registerService: RegisterService
) {

    /**
     * A refused registration still arrives as data (status "failed"); failure is set only when
     * the call itself did not succeed.
     */
    suspend fun register(request: RegisterRequest): Response<RegisterResponse, Failure> {
        // A throwable from the call gives data null and the failure from getFailure();
        // getBodyOrFailure is given an UNEXPECTED failure with no message.
        return try {
            registerService.register(request).getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        } catch (t: Throwable) {
            Response(null, t.getFailure())
        }
    }
}
