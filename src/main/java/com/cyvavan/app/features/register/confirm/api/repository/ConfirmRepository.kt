/*
 * Wraps the two confirmation calls, reading the account behind a link hash and setting its
 * password, so that each returns a Response of body or Failure instead of throwing.
 */
package com.cyvavan.app.features.register.confirm.api.repository

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.register.confirm.api.services.ConfirmService
import com.cyvavan.app.features.register.confirm.models.ConfirmDataResponse
import com.cyvavan.app.features.register.confirm.models.SetPasswordRequest
import com.cyvavan.app.features.register.confirm.models.SetPasswordResponse

class ConfirmRepository constructor(
    private val confirmService: ConfirmService
) {

    /**
     * The hash is passed on unchanged as a path segment; any throwable gives data null and the
     * failure from getFailure().
     */
    suspend fun confirmData(hash: String): Response<ConfirmDataResponse, Failure> = try {
        confirmService.confirmData(hash).getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
    } catch (t: Throwable) {
        Response(null, t.getFailure())
    }

    /**
     * A refused password still arrives as data (status "failed" with a message).
     */
    suspend fun setPassword(password: String, confirmPassword: String, hash: String): Response<SetPasswordResponse, Failure> = try {
        // The password pair goes in the body and the hash in the path, the same split
        // ConfirmService declares.
        confirmService.setPassword(hash, SetPasswordRequest(password, confirmPassword))
            .getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
    } catch (t: Throwable) {
        Response(null, t.getFailure())
    }
}
